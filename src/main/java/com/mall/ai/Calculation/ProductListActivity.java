/*
 * Product list screen for quick ordering. onCreate sets up the recycler and adapter, then
 * load_head fetches categories and builds a header with a keyword box and a category list. When
 * that request finishes, whether it succeeded or not, it starts the first page load. After that,
 * pull-to-refresh, the search button and category changes reload from page 1, while scrolling to
 * the end requests the next page. Tapping a product opens one of three calculation screens by its
 * type, and the floating buttons open other screens.
 */
package com.mall.ai.Calculation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.CategoryHeadListAdapter;
import com.mall.Adapter.ToolProductListAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.CategoryListEntity;
import com.mall.model.ToolProductListEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.MyListview;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ProductListActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Assigned by the generated ViewBinder during ButterKnife.bind, so both are null before that
     * call in onCreate.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    /**
     * page is the next page to request and limit is the page size sent to the server; load_list
     * reads and advances page.
     */
    private int page = 1, limit = 10;
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    private ToolProductListAdapter adapter = new ToolProductListAdapter(null);
    private CategoryHeadListAdapter categoryHeadListAdapter = null;
    private EditText ev_keyword;
    /**
     * Keyword sent with every request until the next refresh. It is read from the search box only
     * on refresh, so text typed without searching does not affect later pages.
     */
    private String keyword = "";
    /**
     * Category ids selected in the header, sent as list_id. The header adapter's callback replaces
     * the whole list.
     */
    private List<Integer> list_check = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        ButterKnife.bind(this);
        ShowTit("快速下单");

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        adapter.setOnItemClickListener(this);//添加item点击事件
        adapter.setOnLoadMoreListener(this, recyclerView);//添加上拉加载事件
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        // Keeps the search header visible while the empty view is shown, so the keyword box and
        // categories stay usable when a search returns nothing.
        adapter.setHeaderAndEmpty(true);
        View view = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        setText(view, R.id.empty_title, "暂无数据~");
        adapter.setEmptyView(view);

        load_head();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int type = this.adapter.getData().get(position).getType();
        Bundle bundle = new Bundle();
        // Each target screen receives the product id and display image; only type chooses which
        // screen opens.
        bundle.putInt("product_id", this.adapter.getData().get(position).getProduct_id());
        bundle.putString("product_img", this.adapter.getData().get(position).getProduct_show_img());

        //type 2窗纱 3轨道，其他为普通类型
        if (type == 2) {
            startActivity(CalculationYarnActivity.class, bundle);
        } else if (type == 3) {//轨道
            startActivity(CalculationTrackActivity.class, bundle);
        } else {//普通类型
            startActivity(CalculationListActivity.class, bundle);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        load_list(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load_list(true);
    }

    private void load_head() {
        Map<String, Object> json_params = new HashMap<String, Object>();
        json_params.put("type", 1);
        // The request is built into the inherited mRequest field before getRequest is called, so
        // each load replaces the previous request object.
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/product/category_list", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(json_params));
        getRequest(new CustomHttpListener<CategoryListEntity>(this, true, CategoryListEntity.class) {
            @Override
            public void doWork(final CategoryListEntity entity, String json) {
                View view = getLayoutInflater().inflate(R.layout.item_commity_head, null);
                ev_keyword = (EditText) view.findViewById(R.id.edit_keyword);
                TextView text_search = (TextView) view.findViewById(R.id.text_search);
                MyListview list_head = (MyListview) view.findViewById(R.id.list_head);

                //类型
                if (categoryHeadListAdapter == null) {
                    categoryHeadListAdapter = new CategoryHeadListAdapter(ProductListActivity.this, R.layout.item_category_list, entity.getData());
                    //绑定适配器
                    list_head.setAdapter(categoryHeadListAdapter);
                    //按键监听
                    categoryHeadListAdapter.setBtnOnClickListen(new CategoryHeadListAdapter.OnClickListen() {
                        @Override
                        public void onClickListen(List<Integer> list_check) {
                            ProductListActivity.this.list_check = list_check;
                            load_list(true);
                        }
                    });
                }

                //搜索
                text_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        load_list(true);
                    }
                });

                // Removing existing headers first keeps a single search header above the list.
                adapter.removeAllHeaderView();
                adapter.addHeaderView(view);
            }

            @Override
            public void onFinally(JSONObject jsonObject, String json, boolean isSuccess) {
                super.onFinally(jsonObject, json, isSuccess);

                refreshLayout.finishRefresh(true);

                // Runs on failure too, so products load even without categories. In that case
                // ev_keyword stays null, and load_list then uses an empty keyword.
                load_list(true);
            }
        }, false);
    }

    private void load_list(final boolean isRefresh) {
        if (isRefresh) {
            // A refresh restarts at page 1 and re-reads the keyword; load-more keeps both from the
            // previous request.
            page = 1;
            // 头部未加载成功时搜索框尚不存在
            keyword = ev_keyword == null ? "" : ev_keyword.getText().toString();
        }
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/product/list", HttpIp.POST);
        Map<String, Object> json_params = new HashMap<String, Object>();
        json_params.put("page", page);
        json_params.put("limit", limit);
        json_params.put("keyword", keyword);
        json_params.put("list_id", list_check);
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(json_params));
        getRequest(new CustomHttpListener<ToolProductListEntity>(this, true, ToolProductListEntity.class) {
            @Override
            public void doWork(ToolProductListEntity entity, String json) {
                int totle = entity.getData().getTotal();
                List<ToolProductListEntity.DataBean.ListBean> list = entity.getData().getList();
                // page advances only when a non-empty page arrives. With total 25 and limit 10:
                // the refresh gets 10 items and page becomes 2. Load-more gets 10 more (20 < 25,
                // page 3), then 5 more bring the count to 25, which reaches the total and ends
                // loading.
                if (list.size() > 0 && list.size() <= limit) {
                    page++;
                }
                // A refresh replaces the data and scrolls to the top; load-more appends to it.
                if (isRefresh) {
                    adapter.setNewData(list);
                    recyclerView.scrollToPosition(0);
                } else {
                    adapter.addData(list);
                }
                if (adapter.getData().size() >= totle) {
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
            public void onFinally(JSONObject jsonObject, String json, boolean isSuccess) {
                super.onFinally(jsonObject, json, isSuccess);
                // A failed load-more marks the footer failed so it can be retried, while a failed
                // refresh leaves the existing data in place. finishRefresh runs in every case so
                // the pull indicator stops.
                if (!isSuccess && !isRefresh) {
                    adapter.loadMoreFail();
                }
                refreshLayout.finishRefresh(true);
            }
        }, false);
    }

    /**
     * Called by the generated binder for the three floating buttons; any other id does nothing.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.floating_01:
                startActivity(ToolOrderActivity.class);
                break;
            case R.id.floating_02:
                startActivity(ShopListActivity.class);
                break;
            case R.id.floating_customized://定制商品
                startActivity(CustomizeProductListActivity.class);
                break;
        }
    }


}
