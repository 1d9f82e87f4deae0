/*
 * One page of the order list for a single status. It is loaded lazily through BaseOrderFragment,
 * then kept fresh by pull-to-refresh and paged load more. The two-argument constructor, or
 * onCreate for a page the system re-creates, supplies status, adapter and layout manager. initView
 * attaches these to the views bound from the shared layout. Every load goes through load_list,
 * which posts status, page and rows: a refresh resets page to 1 and replaces the rows, and a load
 * more appends them.
 */
package com.mall.ai.Order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.Adapter.OrderListAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.model.OrderListEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.RequestUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * “我的订单”的一页：按订单状态分页加载（999 全部，8 待付款，7 待发货，3 待收货，0 已完成），下拉刷新、上拉加载更多。
 */
@SuppressLint("ValidFragment")
public class OrderFragment extends BaseOrderFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter and layout manager belong to the fragment instance and outlive its view; after
     * the no-argument constructor both stay null until onCreate creates them.
     */
    private OrderListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /** 本页的订单状态 */
    private String status;
    private int page = 1;
    private int rows = 10;

    public OrderFragment() {
    }

    /**
     * Used when the page is built in code; context feeds the adapter and layout manager before the
     * fragment is attached.
     */
    public OrderFragment(Context context, String status) {
        this.status = status;
        adapter = new OrderListAdapter(context, null);
        linearLayoutManager = new LinearLayoutManager(context);
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page that the system re-creates gets its values back from the arguments.
        status = getArguments().getString("status");
        // Null only after the no-argument constructor, so a page built with the two-argument
        // constructor keeps the adapter made from its own context.
        if (adapter == null) {
            adapter = new OrderListAdapter(getActivity(), null);
            linearLayoutManager = new LinearLayoutManager(getActivity());
        }
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(6));
        recyclerView.setAdapter(adapter);
        // Load more is bound to whichever RecyclerView this initView call receives.
        adapter.setOnLoadMoreListener(this, recyclerView);
        View emptyView = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        TextView textView = (TextView) emptyView.findViewById(R.id.empty_title);
        textView.setText("您暂时没有相关订单");
        adapter.setEmptyView(emptyView);
        // 分页由 adapter 的加载更多负责，刷新控件只管下拉刷新
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void loadData() {
        // Called once by BaseOrderFragment when the page first becomes visible; it is a refresh,
        // so page starts at 1.
        load_list(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load_list(true);
    }

    @Override
    public void onLoadMoreRequested() {
        load_list(false);
    }

    private void load_list(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        mRequest = NoHttp.createStringRequest(HttpIp.order_status, HttpIp.POST);
        Map<String, Object> params = new HashMap<>();
        // Tells the server which orders to return; on a re-created page this is the value restored
        // from the arguments in onCreate.
        params.put("status", status);
        params.put("page", page);
        params.put("rows", rows);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(params));
        getRequest(new CustomHttpListener<OrderListEntity>(getActivity(), true, OrderListEntity.class) {
            @Override
            public void doWork(OrderListEntity entity, String code) {
                int total = entity.getData().getTotal();
                List<OrderListEntity.DataBean.RowsBean> list = entity.getData().getRows();
                // 本页有数据才翻到下一页
                if (list.size() > 0 && list.size() <= rows) {
                    page++;
                }
                if (isRefresh) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                // With total 0 and an empty list, 0 >= 0 ends loading at once. With rows 10 and
                // total 15, the first page brings 10 items, page becomes 2 and loading stays open;
                // the next brings 5, the count reaches 15, and loading ends.
                if (adapter.getData().size() >= total) {
                    adapter.loadMoreEnd();
                } else if (TextUtils.equals("0", code)) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean isSuccess) {
                super.onFinally(jsonObject, code, isSuccess);
                // A failed refresh leaves the footer alone; only a failed load more is reported as
                // failed.
                if (!isSuccess && !isRefresh) {
                    adapter.loadMoreFail();
                }
                refreshLayout.finishRefresh(true);
            }
        }, false);
    }
}
