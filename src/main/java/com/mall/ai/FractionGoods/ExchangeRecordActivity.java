/*
 * Shows a paged list of exchange records fetched by POST. Pulling down reloads from page 1, and
 * scrolling to the end appends the next page. Both callbacks call load_list, which shares the page
 * counter with its response handler: doWork advances the page, replaces or appends rows and sets
 * the adapter's load-more state, and onFinally stops the refresh spinner.
 */
package com.mall.ai.FractionGoods;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.FractionExchangeRecordListAdapter;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.FractionExchangeRecordListEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ExchangeRecordActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    /**
     * Next 1-based page to request. A refresh resets it to 1, and only doWork advances it, after a
     * non-empty response.
     */
    private int page = 1;
    private int limit = 10;
    private FractionExchangeRecordListAdapter adapter = new FractionExchangeRecordListAdapter(null);
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_record);
        ButterKnife.bind(this);
        ShowTit("兑换记录");

        // The layout's own load-more is turned off. Paging comes from the adapter's load-more
        // listener, so the layout only provides pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        View emptyView = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        setText(emptyView, R.id.empty_title, "暂无记录~");
        adapter.setEmptyView(emptyView);

        load_list(true);
    }

    @Override
    public void onLoadMoreRequested() {
        load_list(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        load_list(true);
    }

    private void load_list(final boolean isRefresh) {
        // Resetting before the params are built makes every refresh ask for page 1, whatever the
        // counter had reached.
        if (isRefresh) page = 1;
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/fraction_goods/exchange_record_list", HttpIp.POST);
        Map params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        String json = new Gson().toJson(params);
        mRequest.setDefineRequestBodyForJson(json);
        getRequest(new CustomHttpListener<FractionExchangeRecordListEntity>(this, true, FractionExchangeRecordListEntity.class) {
            @Override
            public void doWork(final FractionExchangeRecordListEntity entity , String Json) {
                final int total = entity.getData().getTotal();
                final List<FractionExchangeRecordListEntity.DataBean.ListBean> list = entity.getData().getList();
                // The page advances only when 1 to limit items come back. With total 25 and limit
                // 10, pages 1 and 2 bring 10 each and page 3 brings 5; the adapter then holds 25
                // >= total, so load-more ends.
                if (list.size() > 0 && list.size() <= limit) page++;
                if (isRefresh) adapter.setNewData(list);
                else adapter.addData(list);
                if (adapter.getData().size() >= total){
                    adapter.loadMoreEnd();
                }else{
                    // Below the total, a page counts as complete only when the Json argument is
                    // exactly "0". Any other value marks the load as failed.
                    if (TextUtils.equals("0", Json)) adapter.loadMoreComplete();
                    else adapter.loadMoreFail();
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String Json, boolean isNetData) {
                super.onFinally(jsonObject, Json, isNetData);
                // A load-more whose result was not network data is marked failed, so the adapter
                // leaves its loading state. Refresh calls skip this.
                if (!isNetData && !isRefresh) {
                    adapter.loadMoreFail();
                }
                // This runs after refreshes and load-mores alike, so the pull-down spinner is
                // always stopped.
                refreshLayout.finishRefresh(true);
            }
        },false);
    }
}
