/*
 * Shows a dealer's commission summary as a list header above a paged list of orders. Loading is
 * chained: load_head fetches the summary, and its onFinally stops the refresh spinner and starts
 * load_list(true). As a result, both onCreate and pull-to-refresh reload the header first and then
 * the list. Scrolling to the end of the list calls load_list(false) for the next page only.
 * Tapping an order's detail action in the adapter opens LevelOrderDetailActivity with that order
 * id.
 */
package com.mall.ai.Calculation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.Adapter.ToolLevelOrderListAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.ToolLevelDetailEntity;
import com.mall.model.ToolLevelOrderListEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.DoubleUtil;
import com.mall.utils.PriceUtil;
import com.mall.utils.RequestUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/*
*经销商列表订单列表
* */
public class LevelOrderActivity extends BaseActivity implements OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, ToolLevelOrderListAdapter.OnMyListener {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    //头部布局
    private View view_head = null;
    //创建布局管理
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    private ToolLevelOrderListAdapter adapter = new ToolLevelOrderListAdapter(null);
    // 页码
    private int page = 1;
    //每页条数
    private int limit = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_order);
        ButterKnife.bind(this);

        ShowTit("经销商中心");
        //去掉item状态刷新的动画 防止闪烁
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(6));
        // Next pages come from the adapter's load-more at the end of the list; the refresh
        // layout's own load-more is disabled.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnMyListener(this);
        refreshLayout.setEnableLoadMore(false); //禁用上拉加载更多
        refreshLayout.setOnRefreshListener(this);
        // This keeps the header visible when the order list is empty, so the summary stays shown
        // above the empty view.
        adapter.setHeaderAndEmpty(true);
        View emptyview = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        TextView empty_title = (TextView) emptyview.findViewById(R.id.empty_title);
        empty_title.setText("暂无数据");
        adapter.setEmptyView(emptyview);
        load_head();
    }

    // 下一页加載更多
    @Override
    public void onLoadMoreRequested() {
        load_list(false);
    }

    // 下拉刷新頁面
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load_head();
    }

    /*
     * 查看订单详情
     * */
    @Override
    public void OnLookDetailListener(int order_id) {
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", order_id);
        startActivity(LevelOrderDetailActivity.class, bundle);
    }

    /*
     * 经销商详情
     * */
    private void load_head() {
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/customize_tool_level/money_detail", HttpIp.POST);
        Map<String, Object> map_params = new HashMap();
        // days is sent as 0 in both the summary request and the list request.
        map_params.put("days", 0);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map_params));
        getRequest(new CustomHttpListener<ToolLevelDetailEntity>(LevelOrderActivity.this, true, ToolLevelDetailEntity.class) {
            @Override
            public void doWork(final ToolLevelDetailEntity model, String code) {
                // The header view is inflated and added to the adapter only the first time. Later
                // refreshes rewrite the image and the two texts in that same view, so headers
                // never stack up.
                if (view_head == null) {
                    view_head = getLayoutInflater().inflate(R.layout.item_tool_level_detail_head, null);
                    adapter.addHeaderView(view_head);
                }
                ImageView imageView = (ImageView) view_head.findViewById(R.id.image_bac);
                Glide.with(LevelOrderActivity.this).load(model.getData().getBackground_img()).into(imageView);
                setText(view_head, R.id.text_total_number, "共邀请" + model.getData().getTotal_number() + "人");
                setText(view_head, R.id.text_total_price, PriceUtil.changTVsize(DoubleUtil.Double2Decimal(model.getData().getTotal_price())));//总提成
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean resultOK) {
                super.onFinally(jsonObject, code, resultOK);
                // The spinner stops here, before the list request is sent, so it does not wait for
                // the orders to load.
                refreshLayout.finishRefresh(true);
                // Starting the list from onFinally puts the two requests in order: the list is
                // requested only after the summary request has finished.
                load_list(true);
            }
        }, false);
    }

    /*
     * 订单列表
     * */
    private void load_list(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/customize_tool_level/list", HttpIp.POST);
        Map<String, Object> map_params = new HashMap();
        map_params.put("page", page);
        map_params.put("limit", limit);
        map_params.put("days", 0);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map_params));
        getRequest(new CustomHttpListener<ToolLevelOrderListEntity>(LevelOrderActivity.this, true, ToolLevelOrderListEntity.class) {
            @Override
            public void doWork(final ToolLevelOrderListEntity model, String code) {
                int total = model.getData().getTotal();
                List<ToolLevelOrderListEntity.DataBean.ListBean> dataBeans = model.getData().getList();
                // This is the same paging rule as the fabric list. With limit 10 and total 25,
                // pages of 10, 10 and 5 move page from 1 to 4, and the third load ends loading at
                // 25 of 25; an empty page leaves page unchanged.
                if (dataBeans.size() > 0 && dataBeans.size() <= limit) {
                    page++;
                }
                //区分是刷新还是加载更多
                if (isRefresh) {
                    adapter.setNewData(dataBeans);
                } else {
                    adapter.addData(dataBeans);
                }
                if (adapter.getData().size() >= total) {
                    //完成所有数据加载
                    adapter.loadMoreEnd();
                } else {
                    // Below total, a code of "0" completes the load-more and any other code marks
                    // it failed.
                    if (TextUtils.equals("0", code)) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean resultOK) {
                super.onFinally(jsonObject, code, resultOK);
                // A failed load-more request is marked failed so the footer leaves its loading
                // state.
                if (!resultOK && !isRefresh) {
                    adapter.loadMoreFail();
                }
                // After a refresh that returned orders, the list scrolls back to position 0, which
                // is the header.
                if (adapter != null && adapter.getData().size() > 0 && isRefresh) {
                    recyclerView.smoothScrollToPosition(0);
                }
            }
        }, false);
    }

}
