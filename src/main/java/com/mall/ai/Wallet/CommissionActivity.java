/*
 * Loads the total commission and the paged commission list together on open and on every pull to
 * refresh, while scrolling to the end of the list loads the next page through the adapter. page is
 * the shared cursor: a refresh resets it to 1, and each page that brings rows advances it, so
 * refresh and load more build the list from the same counter. onFinally ends the pull-to-refresh
 * animation after every list request and reports a failed load more to the adapter.
 */
package com.mall.ai.Wallet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.Adapter.CommissionAdapter;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.CommissionListEntity;
import com.mall.model.MyInfoEntity;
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
 * 我的佣金：累计佣金和佣金明细（被邀请人、订单号、时间、佣金），分页加载，下拉刷新。
 */
public class CommissionActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private SmartRefreshLayout refreshLayout;
    private CommissionAdapter adapter = new CommissionAdapter(null);
    /**
     * Next page to request; rows is the page size sent with each request and also the upper bound
     * checked when advancing page.
     */
    private int page = 1;
    private int rows = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission);
        ShowTit("我的佣金");

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        View emptyView = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        ((TextView) emptyView.findViewById(R.id.empty_title)).setText("暂无佣金记录");
        adapter.setEmptyView(emptyView);
        // 分页由 adapter 的加载更多负责，刷新控件只管下拉刷新
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        load_total();
        load_list(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load_total();
        load_list(true);
    }

    @Override
    public void onLoadMoreRequested() {
        load_list(false);
    }

    //累计佣金
    private void load_total() {
        mRequest = NoHttp.createStringRequest(HttpIp.my_info, HttpIp.POST);
        getRequest(new CustomHttpListener<MyInfoEntity>(this, true, MyInfoEntity.class) {
            @Override
            public void doWork(MyInfoEntity entity, String code) {
                setText(R.id.text_commission_total, "" + entity.getData().getAllcommission());
            }
        }, false);
    }

    /**
     * isRefresh chooses between replacing the list from page 1 and appending the next page.
     */
    private void load_list(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        mRequest = NoHttp.createStringRequest(HttpIp.my_commission_list, HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", rows);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<CommissionListEntity>(this, true, CommissionListEntity.class) {
            @Override
            public void doWork(CommissionListEntity entity, String code) {
                // Example with total 23 and rows 10: pages 1 and 2 bring 10 rows each and
                // loadMoreComplete keeps paging on; page 3 brings 3 rows, the adapter then holds
                // 23 and loadMoreEnd stops further requests.
                int total = entity.getData().getTotal();
                List<CommissionListEntity.DataBean.RowsBean> list = entity.getData().getRows();
                // page moves only when rows arrive, so an empty page leaves it in place for the
                // next request.
                if (list.size() > 0 && list.size() <= rows) {
                    page++;
                }
                if (isRefresh) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                // Reaching total ends paging; otherwise code "0" marks the page as loaded and any
                // other code as a failed load the adapter can retry.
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
                // Only a failed load more is reported to the adapter here; the refresh spinner is
                // finished whether or not the request succeeded.
                if (!isSuccess && !isRefresh) {
                    adapter.loadMoreFail();
                }
                refreshLayout.finishRefresh(true);
            }
        }, false);
    }
}
