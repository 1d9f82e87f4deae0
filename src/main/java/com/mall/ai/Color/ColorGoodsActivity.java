/*
 * Shows a paged list of recommended goods for one color name taken from the "color_name" extra.
 * loadData posts name, page and limit as a JSON body, and its callback replaces or extends the
 * adapter's data. Pull-to-refresh on the SmartRefreshLayout reloads page 1, and the adapter's
 * load-more listener asks for the next page. page is the cursor shared by both paths, and it moves
 * forward only after a reply with items.
 */
package com.mall.ai.Color;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.Adapter.ColorResultGoodsAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.ColorGoodsEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.RequestUtils;
import com.mall.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * description: 色彩分析
 */

public class ColorGoodsActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    private ColorResultGoodsAdapter adapter = new ColorResultGoodsAdapter(null);

    /**
     * Next page to request, starting at 1. Each refresh resets it and each reply with items
     * advances it.
     */
    private int page = 1;
    private int limit = 10;
    private String color_name = "";
    /**
     * 按色彩名称展示推荐商品
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_goods);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The same name serves as the screen title and as the "name" parameter of every goods
            // request.
            color_name = bundle.getString("color_name");
            ShowTit(color_name);
        } else {
            ToastUtil.showToast("未找到分析结果！");
            onBackPressed();
        }

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(5));
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
        View emptyView = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        setText(emptyView, R.id.empty_title, "暂无推荐商品信息~");
        adapter.setEmptyView(emptyView);

        // Paging comes from the adapter's load-more callback, so the refresh layout's own
        // load-more is off and it handles only pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        loadData(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
    }

    private void loadData(final boolean isRefresh) {
        // A refresh starts again at page 1. A load-more reuses the page left by the last reply
        // that had items.
        if (isRefresh) {
            page = 1;
        }
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/color/goods", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("name", color_name);
        map.put("page", page);
        map.put("limit", limit);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ColorGoodsEntity>(this, true, ColorGoodsEntity.class) {
            @Override
            public void doWork(ColorGoodsEntity domain, String json) {
                int total = domain.getData().getTotal();
                List<ColorGoodsEntity.DataBean.ListBean> list = domain.getData().getList();

                // Example with limit 10 and total 25: replies of 10, 10 and 5 items move page from
                // 1 to 4. After the third reply the adapter holds 25 items, which meets total, so
                // loadMoreEnd stops further requests. An empty reply leaves page unchanged.
                if (list.size() > 0 && list.size() <= limit) {
                    page++;
                }
                if (isRefresh) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                if (adapter.getData().size() >= total) {
                    adapter.loadMoreEnd();
                } else {
                    if (TextUtils.equals("0", json)) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onFinally(JSONObject jo, String result, boolean isSuccess) {
                super.onFinally(jo, result, isSuccess);
                // A failed load-more is marked as failed so the adapter's footer can offer a
                // retry. A failed refresh only ends the refresh indicator below.
                if (!isSuccess && !isRefresh) {
                    adapter.loadMoreFail();
                }
                // This runs on every outcome, so the pull-to-refresh indicator stops even after a
                // failure or a load-more.
                refreshLayout.finishRefresh(true);
            }
        }, false);
    }
}
