/*
 * Lists points records page by page from a POST endpoint. Pull-to-refresh starts over at page 1,
 * and reaching the end of the list fetches the next page. onRefresh and onLoadMoreRequested both
 * go through load_list. Its anonymous listener updates the shared page counter, replaces or
 * appends adapter rows and sets the load-more footer state. onFinally then ends the refresh
 * animation.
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
import com.mall.Adapter.FractionRecordListAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.FractionRecordListEntity;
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

public class FractionRecordActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    /**
     * Page number sent with the next request, starting at 1. It is reset by refreshes and
     * incremented in doWork only.
     */
    private int page = 1;
    private int limit = 10;
    private FractionRecordListAdapter adapter = new FractionRecordListAdapter(null);
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fraction_record);
        ButterKnife.bind(this);
        ShowTit("积分明细");

        // Paging at the bottom is left to the adapter's load-more listener. The refresh layout
        // handles only the pull-down gesture.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(6));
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
        // This is set before the params map is filled, so a refresh never sends a later page
        // number.
        if (isRefresh) page = 1;
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/fraction_goods/fraction_record_list", HttpIp.POST);
        Map params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        String json = new Gson().toJson(params);
        mRequest.setDefineRequestBodyForJson(json);
        getRequest(new CustomHttpListener<FractionRecordListEntity>(this, true, FractionRecordListEntity.class) {
            @Override
            public void doWork(final FractionRecordListEntity entity , String Json) {
                final int total = entity.getData().getTotal();
                final List<FractionRecordListEntity.DataBean.ListBean> list = entity.getData().getList();
                // The page counter moves only for a result of 1 to limit items, so an empty page
                // leaves it unchanged. For example, with total 12 and limit 10, page 1 returns 10
                // items (page becomes 2) and page 2 returns 2 items; the adapter then holds 12 >=
                // total and calls loadMoreEnd.
                if (list.size() > 0 && list.size() <= limit) page++;
                if (isRefresh) adapter.setNewData(list);
                else adapter.addData(list);
                if (adapter.getData().size() >= total){
                    adapter.loadMoreEnd();
                }else{
                    // While fewer rows than total are held, loadMoreComplete is used only when the
                    // Json argument equals "0". Otherwise the load is marked failed.
                    if (TextUtils.equals("0", Json)) adapter.loadMoreComplete();
                    else adapter.loadMoreFail();
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String Json, boolean isNetData) {
                super.onFinally(jsonObject, Json, isNetData);
                // A load-more that did not get network data is marked failed, so the footer does
                // not stay in its loading state. A refresh is not affected.
                if (!isNetData && !isRefresh) {
                    adapter.loadMoreFail();
                }
                // This is called for every request, including load-more, so the refresh indicator
                // is always finished.
                refreshLayout.finishRefresh(true);
            }
        },false);
    }
}
