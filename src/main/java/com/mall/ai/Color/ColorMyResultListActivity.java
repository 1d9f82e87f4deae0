/*
 * Shows a paged list of colour analysis results, fetched by POST with a page number and a page
 * size. Pull-to-refresh resets to the first page and replaces the list. The adapter's load-more
 * appends the next page. One response handler serves both paths. It advances page, then ends
 * load-more once the adapter holds as many items as the reported total. Tapping an item opens its
 * image in a zoom view.
 */
package com.mall.ai.Color;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liji.imagezoom.util.ImageZoom;
import com.mall.Adapter.ColorMyResultListAdapter;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.ColorMyResultEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.RequestUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ColorMyResultListActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * Next page to request, counting from 1. It is reset by a refresh and advanced after a
     * non-empty response.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Starts with no data; rows arrive later through setNewData or addData.
     */
    private ColorMyResultListAdapter adapter = new ColorMyResultListAdapter(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_customer);
        // Must run before the lines below, which use recyclerView and refreshLayout; without it
        // both stay null.
        ButterKnife.bind(this);
        ShowTit("色彩分析结果");

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The adapter calls onLoadMoreRequested when the list scrolls to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
        View view = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        ((TextView) view.findViewById(R.id.empty_title)).setText("没有找到色彩分析结果");
        ((ImageView) view.findViewById(R.id.empty_image)).setImageResource(R.drawable.ic_no_order);
        adapter.setEmptyView(view);

        // The refresh layout only does pull-to-refresh; paging is left to the adapter's load-more.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        // The first load counts as a refresh, so page starts at 1 and the list is replaced.
        load_list(true);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the field adapter rather than the parameter of the same name; position indexes its
        // data list.
        ImageZoom.show(ColorMyResultListActivity.this, this.adapter.getData().get(position).getImg());
    }


    @Override
    public void onLoadMoreRequested() {
        load_list(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load_list(true);
    }


    private void load_list(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/color/result_list", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        // page and limit go out as a JSON body built by RequestUtils.
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ColorMyResultEntity>(this, true,
                ColorMyResultEntity.class) {
            @Override
            public void doWork(ColorMyResultEntity colorMyResultEntity, String code) {
                int total = colorMyResultEntity.getData().getTotal();
                List<ColorMyResultEntity.DataBean.ListBean> list = colorMyResultEntity.getData().getList();
                // With limit 10, a response of 10 items on page 1 moves page to 2. An empty list
                // leaves page unchanged, so the next load asks for the same page again.
                if (list.size() > 0 && list.size() <= ColorMyResultListActivity.this.limit) {
                    ColorMyResultListActivity.this.page++;
                }
                if (isRefresh) {
                    ColorMyResultListActivity.this.adapter.setNewData(list);
                } else {
                    ColorMyResultListActivity.this.adapter.addData(list);
                }
                // Example with total 25: after three pages the data size is 25, so load-more ends.
                // After two pages the size is 20, so load-more completes when code is "0" and
                // fails otherwise.
                if (ColorMyResultListActivity.this.adapter.getData().size() >= total) {
                    ColorMyResultListActivity.this.adapter.loadMoreEnd();
                } else {
                    if (TextUtils.equals("0", code)) {
                        ColorMyResultListActivity.this.adapter.loadMoreComplete();
                    } else {
                        ColorMyResultListActivity.this.adapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onFinally(JSONObject object, String message, boolean isSucc) {
                super.onFinally(object, message, isSucc);
                // A failed load-more is marked as failed so the adapter can offer a retry; a
                // failed refresh only stops the spinner below.
                if (!isSucc && !isRefresh) {
                    ColorMyResultListActivity.this.adapter.loadMoreFail();
                }
                // Called for load-more requests too, so the pull-to-refresh indicator is stopped
                // on both paths.
                ColorMyResultListActivity.this.refreshLayout.finishRefresh(true);
            }
        }, false);
    }
}
