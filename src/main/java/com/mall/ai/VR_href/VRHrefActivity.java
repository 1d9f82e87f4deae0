/*
 * Shows a paged list of VR panorama entries with pull-to-refresh and a header holding a search box
 * and a category checklist. onCreate sets up the list and requests the categories. The first page
 * of entries is requested from that request's onFinally callback. Search taps, category changes
 * and pull-down refresh reload from page 1 with the current keyword and checked category ids.
 * Reaching the end of the list asks for the next page. page, keyword and list_check are shared by
 * all these requests, and mRequest is reassigned on each call.
 */
package com.mall.ai.VR_href;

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
import com.mall.Adapter.VRHrefListAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.ai.Web.WebViewActivity;
import com.mall.base.BaseActivity;
import com.mall.model.CategoryListEntity;
import com.mall.model.VRHrefListEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.MyListview;
import com.mall.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * VR全景
 */
public class VRHrefActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    private VRHrefListAdapter adapter = new VRHrefListAdapter(null);
    /**
     * The next page number to request. It goes back to 1 on each fresh load and advances only when
     * a response returns items.
     */
    private int page = 1;
    private int limit = 10;
    //搜索
    private EditText ev_keyword;
    /**
     * Read from the search box only on a fresh load, so later pages keep that load's keyword even
     * if the box has been edited since.
     */
    private String keyword = "";
    //分类列表
    private CategoryHeadListAdapter categoryHeadListAdapter = null;
    //勾选
    private List<Integer> list_check = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vr_href);
        ButterKnife.bind(this);
        ShowTit("VR全景");
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        adapter.setOnItemClickListener(this);
        // Load-more is driven by the adapter at the end of the list, so the refresh layout's own
        // load-more is switched off and it only handles pull-down.
        adapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        // Shows the empty view below the header, so the search box and categories stay visible
        // when no entries come back.
        adapter.setHeaderAndEmpty(true);
        View view = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        setText(view, R.id.empty_title, "暂无VR全景~");
        adapter.setEmptyView(view);
        //加载分类数据
        load_head();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String vr_href = this.adapter.getData().get(position).getVr_href();
        // An entry without a link shows a toast and opens nothing. Otherwise its link and title
        // are handed to the web view screen.
        if (TextUtils.isEmpty(vr_href)) {
            ToastUtil.showToast("VR全景不存在，打开失败！");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("load_url", vr_href);
        // Appending "" turns a null title into the text "null" instead of passing null.
        bundle.putString("load_url_title", this.adapter.getData().get(position).getVr_title() + "");
        startActivity(WebViewActivity.class, bundle);
    }

    //上拉加载
    @Override
    public void onLoadMoreRequested() {
        load_list(false);
    }

    //下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load_list(true);
    }

    /**
     * 查找分类
     */
    private void load_head() {
        // The category request has no body, unlike the list request.
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/vr_href/category_list", HttpIp.POST);
        getRequest(new CustomHttpListener<CategoryListEntity>(this, true, CategoryListEntity.class) {
            @Override
            public void doWork(CategoryListEntity model, String msg) {
                // A new header view is inflated on each success, and ev_keyword is pointed at its
                // search box.
                View view = getLayoutInflater().inflate(R.layout.item_commity_head, null);
                ev_keyword = (EditText) view.findViewById(R.id.edit_keyword);
                TextView textSearch = (TextView) view.findViewById(R.id.text_search);
                //分类列表
                MyListview listview = (MyListview) view.findViewById(R.id.list_head);
                // The category adapter and its change listener are created only while none exists.
                // A change replaces list_check and reloads from page 1.
                if (categoryHeadListAdapter == null) {
                    categoryHeadListAdapter = new CategoryHeadListAdapter(VRHrefActivity.this, R.layout.item_category_list, model.getData());
                    listview.setAdapter(categoryHeadListAdapter);
                    categoryHeadListAdapter.setBtnOnClickListen(new CategoryHeadListAdapter.OnClickListen() {
                        @Override
                        public void onClickListen(List<Integer> list) {
                            //查找分类
                            list_check = list;
                            load_list(true);
                        }
                    });
                }
                //搜索
                textSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        load_list(true);
                    }
                });
                //赋值
                adapter.removeAllHeaderView();
                adapter.addHeaderView(view);
            }

            @Override
            public void onFinally(JSONObject ret_obj, String code, boolean is_succeed) {
                super.onFinally(ret_obj, code, is_succeed);
                // Runs whatever the category outcome, so the list still loads when categories
                // fail. In that case ev_keyword is still null, which load_list allows for.
                refreshLayout.finishRefresh(true);
                //加载VR列表
                load_list(true);
            }
        }, false);
    }


    /**
     * VR列表
     */
    private void load_list(boolean is_new) {
        // A fresh load resets to page 1 and rereads the keyword. A load-more keeps both.
        if (is_new) {
            page = 1;
            //分类请求失败时搜索框尚未创建
            keyword = ev_keyword == null ? "" : ev_keyword.getText().toString();
        }
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/vr_href/list", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("keyword", keyword);
        map.put("list_id", list_check);
        // On the first load, for example, Gson turns the map into JSON with page 1, limit 10, an
        // empty keyword and an empty list_id array.
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(map));
        getRequest(new CustomHttpListener<VRHrefListEntity>(this, true, VRHrefListEntity.class) {
            @Override
            public void doWork(VRHrefListEntity model, String msg) {
                int count = model.getData().getTotal();
                List<VRHrefListEntity.DataBean.ListBean> list_all = model.getData().getList();
                // page advances only when 1 to limit items arrive. With limit 10, a response of 10
                // items moves page from 1 to 2. An empty response leaves page unchanged.
                if (list_all.size() > 0 && list_all.size() <= limit) {
                    page++;
                }
                if (is_new) {
                    adapter.setNewData(list_all);
                    recyclerView.scrollToPosition(0);
                } else {
                    adapter.addData(list_all);
                }
                // Once the adapter holds at least total items, load-more ends: total 23 after
                // pages of 10, 10 and 3 stops at 23. Otherwise msg decides: "0" marks the page
                // complete, and any other text marks load-more as failed.
                if (adapter.getData().size() >= count) {
                    adapter.loadMoreEnd();
                } else {
                    if (TextUtils.equals("0", msg)) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onFinally(JSONObject ret_obj, String code, boolean is_succeed) {
                super.onFinally(ret_obj, code, is_succeed);
                // Only a failed page fetch marks load-more as failed, since a fresh load does not
                // use it. The refresh spinner stops in both cases.
                if (!is_succeed && !is_new) {
                    adapter.loadMoreFail();
                }
                refreshLayout.finishRefresh(true);
            }
        }, false);
    }


}
