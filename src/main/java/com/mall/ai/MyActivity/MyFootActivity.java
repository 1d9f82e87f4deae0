/*
 * Lists the goods the user has viewed, page by page, and opens the detail screen for a tapped
 * item. Every load goes through load_list, which posts page and rows, and then load_adapter. On
 * the first successful response load_adapter builds the adapter and layout; after that it replaces
 * or appends rows. Refresh and load more share page, rows and the lazily created adapter: a
 * refresh resets page to 1, and each non-empty page advances it. Until the first response creates
 * the adapter, the list has no layout manager, click handler or load-more listener.
 */
package com.mall.ai.MyActivity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.Adapter.MyCollectListAdapter;
import com.mall.ai.R;
import com.mall.ai.Small.MallDetailActivity;
import com.mall.base.BaseActivity;
import com.mall.model.MyCollectEntity;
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
 * 我的足迹：浏览过的商品，分页加载，下拉刷新；应答与“我的收藏”同样格式，列表样式（单列/双列）由服务器的 columns 决定。
 * 点商品打开商品详情。
 */
public class MyFootActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    /**
     * Stays null until the first response, because the layout manager depends on the server's
     * columns value; code that can run before then must allow for null.
     */
    private MyCollectListAdapter adapter = null;
    /**
     * Next page to request, starting at 1; rows is the page size sent with each request and the
     * upper bound for deciding whether page advances.
     */
    private int page = 1;
    private int rows = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_foot);
        ShowTit("我的足迹");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // 分页由 adapter 的加载更多负责，刷新控件只管下拉刷新
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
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

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Only the goods id is passed on, under the key product_id.
        bundle.putInt("product_id", this.adapter.getData().get(position).getGoodsId());
        startActivity(MallDetailActivity.class, bundle);
    }

    /**
     * 第一次应答时按 columns 建好列表（"1" 单列，其它双列），之后刷新替换数据、加载更多追加数据
     */
    private void load_adapter(List<MyCollectEntity.DataBean.PageinfoBean.RowsBean> list, boolean isRefresh, String columns) {
        // Only the first response reaches this branch, so columns from later responses are ignored
        // and the list keeps its first layout.
        if (adapter == null) {
            // TextUtils.equals is null-safe, so a missing columns value goes to the grid branch,
            // as do "2" and any value other than "1".
            if (TextUtils.equals("1", columns)) {
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            }
            adapter = new MyCollectListAdapter(list);
            adapter.setOnItemClickListener(this);
            // Load more is hooked up here, so paging can only start once the first page has
            // arrived.
            adapter.setOnLoadMoreListener(this, recyclerView);
            View emptyView = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
            ((TextView) emptyView.findViewById(R.id.empty_title)).setText("您暂时没有浏览记录");
            adapter.setEmptyView(emptyView);
            recyclerView.setAdapter(adapter);
            adapter.setColumns(columns);
        } else if (isRefresh) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
    }

    private void load_list(final boolean isRefresh) {
        if (isRefresh) {
            // A refresh always restarts from the first page; load more uses the page left by the
            // last successful response.
            page = 1;
        }
        mRequest = NoHttp.createStringRequest(HttpIp.my_foot_list, HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", rows);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<MyCollectEntity>(this, true, MyCollectEntity.class) {
            @Override
            public void doWork(MyCollectEntity response, String code) {
                int total = response.getData().getPageinfo().getTotal();
                List<MyCollectEntity.DataBean.PageinfoBean.RowsBean> list = response.getData().getPageinfo().getRows();
                // Advances only for 1 to rows items; an empty page leaves page unchanged, so the
                // next load more asks for the same page again.
                if (list.size() > 0 && list.size() <= rows) {
                    page++;
                }
                load_adapter(list, isRefresh, response.getData().getColumns());
                // Example with rows 10 and total 25: the first page brings 10 items, page becomes
                // 2, and 10 < 25 keeps loading open; the third page brings 5, the count reaches
                // 25, and loadMoreEnd stops further requests.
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
                // adapter is still null when the very first request fails, since only load_adapter
                // creates it; a failed refresh needs no footer change, so only a failed load more
                // is marked.
                if (adapter != null && !isSuccess && !isRefresh) {
                    adapter.loadMoreFail();
                }
                // Stops the pull-to-refresh spinner whatever the outcome, including after a load
                // more.
                refreshLayout.finishRefresh(true);
            }
        }, false);
    }
}
