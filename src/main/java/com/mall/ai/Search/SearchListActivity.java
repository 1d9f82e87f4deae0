/*
 * Shows paged product results for the keyword passed in under "goodsname". load_list posts the
 * page, the limit and the keyword read back from tv_content. A refresh resets page to 1 and
 * replaces the adapter's data, while the adapter's load-more callback appends the next page.
 * Clicked_Cancel hands the keyword back to the caller as the result.
 */
package com.mall.ai.Search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.Adapter.ShouyeProductGoodsAdapter;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.ToolProductListEntity;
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

public class SearchListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    TextView tv_content;
    RecyclerView rv_goods;
    SmartRefreshLayout refreshLayout;
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    private ShouyeProductGoodsAdapter adapter = new ShouyeProductGoodsAdapter(null);
    /**
     * Next page to request, starting at 1. limit is the page size sent with each request and the
     * upper bound for advancing the page.
     */
    private int page = 1;
    private int limit = 10;

    public void Clicked_Cancel(View view) {
        Intent intent = new Intent();
        intent.putExtra("goodsname", tv_content.getText().toString());
        setResult(RESULT_OK,intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out); //淡入淡出
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tv_content.setText(bundle.getString("goodsname"));
        }
        // Pull-to-refresh stays on the refresh layout, but its own load-more is off because the
        // adapter's load-more listener fetches further pages.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        ((SimpleItemAnimator) rv_goods.getItemAnimator()).setSupportsChangeAnimations(false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_goods.setLayoutManager(linearLayoutManager);
        // The adapter asks for the next page once scrolling comes within two items of the end.
        adapter.setPreLoadNumber(2);
        rv_goods.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, rv_goods);
        View emptyView = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        setText(emptyView, R.id.empty_title, "暂无数据~");
        adapter.setEmptyView(emptyView);
        load_list(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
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
        mRequest = NoHttp.createStringRequest("https://shop-api.example/app_ai/product/list", HttpIp.POST);
        Map<String,Object> map = new HashMap<>();
        map.put("page",page);
        map.put("limit",limit);
        map.put("keyword",tv_content.getText().toString());
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ToolProductListEntity>(this, true, ToolProductListEntity.class) {
            @Override
            public void doWork(ToolProductListEntity baseEntity, String code) {
                int size = baseEntity.getData().getTotal();
                List<ToolProductListEntity.DataBean.ListBean> mList = baseEntity.getData().getList();
                // page advances only for 1 to limit items, so an empty answer leaves the same page
                // to be asked for again.
                if (mList.size() > 0 && mList.size() <= limit) {
                    page++; // 查询到数据后页码自增1
                }
                if (isRefresh) {
                    adapter.setNewData(mList);
                } else {
                    adapter.addData(mList);
                }

                // Loading stops once the adapter holds the server's total. With total 25 and limit
                // 10, pages of 10, 10 and 5 bring the count to 10, 20 and 25, and the third answer
                // ends loading.
                if (adapter.getData().size() >= size) {
                    adapter.loadMoreEnd();
                } else { // Code通过判断等于0 时才有可能有数据
                    // Otherwise another load is allowed only for code "0"; any other code marks
                    // the load-more as failed.
                    if (TextUtils.equals("0", code)) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String Code, boolean isCache) {
                super.onFinally(jsonObject, Code, isCache);
                // isCache is whether the answer succeeded: a failed load-more page says so.
                if (!isCache && !isRefresh) {
                    adapter.loadMoreFail();
                }
                // finishRefresh runs on every call here, so the pull-to-refresh indicator stops
                // after both refreshes and load-mores.
                refreshLayout.finishRefresh(true);
            }


        }, false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binder's unbind nulls the three bound view fields once the base teardown is done.
        ButterKnife.unbind(this);
    }
}
