/*
 * Shows one category of customizable products as a two-column grid that pages through the server
 * list, ten items at a time. loadData and pull-to-refresh call load_list(true), which restarts at
 * page 1 and replaces the adapter data. The adapter's load-more callback calls load_list(false),
 * which appends. The page counter and the adapter data are the state these calls share. Tapping a
 * product hands it to CustomizeProductDetailActivity under the key that activity reads in
 * onCreate.
 */
package com.mall.ai.Calculation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.Adapter.ToolCustomizeProductListAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.Order.BaseOrderFragment;
import com.mall.ai.R;
import com.mall.model.ToolCustomizeProductListEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.RequestUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 类描述： 定制产品列表
 * 包名：com.mall.ai.Calculation
 */

public class CustomizeProductFragment extends BaseOrderFragment implements OnRefreshListener ,BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener{

    RecyclerView recyclerView;

    SmartRefreshLayout refreshLayout;

    /**
     * Starts with no data; each list response fills it through setNewData or addData, and it also
     * holds the load-more footer state.
     */
    private ToolCustomizeProductListAdapter adapter = new ToolCustomizeProductListAdapter(null);
    /**
     * Next page to request, starting at 1; a refresh resets it to 1, and it advances only after a
     * response that returned items.
     */
    private int page = 1;
    private int limit = 10;
    private GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
    private int category_id;

    public CustomizeProductFragment() {
    }

    /**
     * Stores the category id both in the field and in the arguments bundle, so onCreate can read
     * it back from the arguments.
     */
    public CustomizeProductFragment(int category_id) {
        this.category_id = category_id;
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", category_id);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page that the system re-creates gets its values back from the arguments.
        category_id = getArguments().getInt("category_id");
    }

    @Override
    public void initView() {
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(6));
        adapter.setOnItemClickListener(this);
        // Load more is driven by the adapter when the grid scrolls near its end, not by the
        // refresh layout, whose own load more is switched off below.
        adapter.setOnLoadMoreListener(this, recyclerView);
        //关闭刷新控件自带的加载更多
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        // The adapter shows this view whenever its data is empty, for example when the first page
        // returns no items.
        View emptyView = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        TextView text_title = emptyView.findViewById(R.id.empty_title);
        text_title.setText("暂无数据");
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Reads the item from the fragment's adapter field at the tapped position and sends it on
        // as a Serializable extra.
        bundle.putSerializable("customize_product_info", (Serializable) this.adapter.getData().get(position));
        startActivity(CustomizeProductDetailActivity.class, bundle);
    }


    /*刷新与加载更多*/

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        load_list(true);
    }

    @Override
    public void onLoadMoreRequested() {
        load_list(false);
    }

    /*初始化数据*/
    @Override
    public void loadData() {
        load_list(true);
    }



    /*加载定制产品列表*/
    private void load_list(final boolean isRefresh) {
        if (isRefresh) {
            // Only a refresh rewinds the page; a load more requests whatever page the last
            // response left in the field.
            page = 1;
        }
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/customize_product/list", HttpIp.POST);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("category_id", category_id);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ToolCustomizeProductListEntity>(getActivity(), true, ToolCustomizeProductListEntity.class) {
            @Override
            public void doWork(ToolCustomizeProductListEntity jsonObject, String jsonString) {
                int total = jsonObject.getData().getTotal();
                List<ToolCustomizeProductListEntity.DataBean.ListBean> list = jsonObject.getData().getList();
                // The page advances only when between 1 and limit items came back. Example with a
                // total of 25: a refresh returns 10, so page becomes 2 and the grid holds 10
                // items; a load more returns 10, so page becomes 3 with 20 items; a last load more
                // returns 5, so page becomes 4 with 25 items, which reaches the total and ends
                // loading more.
                if (list.size() > 0 && list.size() <= limit) {
                    page++;
                }
                if (isRefresh) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                // Whether more pages exist is decided by comparing the adapter's size, not the
                // size of the last batch, with the server total.
                if (adapter.getData().size() >= total) {
                    adapter.loadMoreEnd();
                } else {
                    if (TextUtils.equals("0", jsonString)) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String jsonString, boolean isCache) {
                super.onFinally(jsonObject, jsonString, isCache);
                // For a load-more result that did not come from the cache, this marks the footer
                // as failed; the refresh indicator is stopped in every case that reaches this
                // point.
                if (!isCache && !isRefresh) {
                    adapter.loadMoreFail();
                }
                refreshLayout.finishRefresh(true);
            }
        }, false);

    }


    @Override
    protected void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        // SINGLE_TOP keeps a second start, such as one from a quick double tap, from stacking
        // another copy when the target activity is already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

}
