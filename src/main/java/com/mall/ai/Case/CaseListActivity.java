/*
 * Lists cases in a two-column grid with pull-to-refresh, paging, and a header that holds a keyword
 * box and category filters. onCreate sets up the list and calls load_head, which fetches the
 * categories, builds the header, and starts the first list load from its onFinally callback.
 * load_list sends page, limit, keyword and the checked category ids, then either replaces or
 * appends the adapter data. page, keyword and list_check are shared between requests: a refresh
 * resets page and re-reads the keyword, load-more reuses them, and each reply with a non-empty
 * list advances page. Tapping a case opens its detail screen with the id as a string.
 */
package com.mall.ai.Case;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.CaseListAdapter;
import com.mall.Adapter.CategoryHeadListAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.CaseListEntity;
import com.mall.model.CategoryListEntity;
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

public class CaseListActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * Next page to request, starting at 1. It is reset to 1 on refresh and advanced after each
     * reply with a non-empty list.
     */
    private int page = 1;
    /**
     * Page size sent to the server; it is also the upper bound used when deciding whether to
     * advance page.
     */
    private int limit = 10;
    private GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
    private CaseListAdapter adapter = new CaseListAdapter(null);
    private EditText ev_keyword;
    /**
     * Starts empty, so a request made before the header exists searches with no keyword.
     */
    private String keyword = "";
    /**
     * Stays null until the category reply arrives, and is created at most once because of the null
     * check in load_head.
     */
    private CategoryHeadListAdapter categoryHeadListAdapter = null;
    /**
     * Starts empty and is sent as list_id; replaced by the list the header adapter reports.
     */
    private List<Integer> list_check = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_list);
        ButterKnife.bind(this);
        ShowTit("精美案例");
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        adapter.setOnItemClickListener(this);
        // Load-more comes from the adapter's own footer, so SmartRefreshLayout's load-more is
        // turned off below and the layout only handles pull-to-refresh.
        adapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        // Lets the empty view show together with the header, so the search box and filters stay
        // visible when no cases match.
        adapter.setHeaderAndEmpty(true);
        View inflate = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        setText(inflate, R.id.empty_title, "暂无案例数据~");
        adapter.setEmptyView(inflate);
        // The list itself is first loaded from load_head's onFinally, after the header request
        // ends.
        load_head();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The numeric id becomes a string, e.g. 42 gives "42", which matches the getString read in
        // CaseDetailActivity.
        String case_id = this.adapter.getData().get(position).getCase_id() + "";
        if (TextUtils.isEmpty(case_id)) {
            ToastUtil.showToast("案例不存在，打开失败！");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("case_id", case_id);
        startActivity(CaseDetailActivity.class, bundle);

    }

    @Override
    public void onLoadMoreRequested() {
        // Appends the next page using the stored page, keyword and category ids.
        load_list(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts from page 1 and re-reads the keyword.
        load_list(true);
    }

    private void load_head() {
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/case/category_list", HttpIp.POST);
        getRequest(new CustomHttpListener<CategoryListEntity>(CaseListActivity.this, true, CategoryListEntity.class) {
            @Override
            public void doWork(CategoryListEntity jsonBean, String jsonString) {
                // The header is inflated without a parent and handed to the adapter;
                // removeAllHeaderView below keeps a repeated reply from stacking headers.
                View head = getLayoutInflater().inflate(R.layout.item_commity_head, null);
                // Kept in a field because load_list reads the keyword from it on each refresh.
                ev_keyword = (EditText) head.findViewById(R.id.edit_keyword);
                TextView text_search = (TextView) head.findViewById(R.id.text_search);
                MyListview list_head = (MyListview) head.findViewById(R.id.list_head);
                if (categoryHeadListAdapter == null) {
                    categoryHeadListAdapter = new CategoryHeadListAdapter(CaseListActivity.this, R.layout.item_category_list, jsonBean.getData());
                    list_head.setAdapter(categoryHeadListAdapter);
                    categoryHeadListAdapter.setBtnOnClickListen(new CategoryHeadListAdapter.OnClickListen() {
                        @Override
                        public void onClickListen(List<Integer> list) {
                            // The reported ids replace list_check, and the grid reloads from page
                            // 1 with the new filter.
                            list_check = list;
                            load_list(true);
                        }
                    });
                }
                text_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Search counts as a refresh: page goes back to 1 and the typed keyword is
                        // captured.
                        load_list(true);
                    }
                });
                adapter.removeAllHeaderView();
                adapter.addHeaderView(head);

            }

            @Override
            public void onFinally(JSONObject object, String s, boolean isSucceed) {
                super.onFinally(object, s, isSucceed);
                // Ends any pull indicator, then requests the first page whatever isSucceed says.
                refreshLayout.finishRefresh(true);
                load_list(true);
            }
        }, false);
    }

    /**
     * A refresh restarts at page 1; load-more keeps the current page. The keyword is read from the
     * search box on a refresh and kept for the load-more pages after it; the category ids are read
     * for every request.
     */
    private void load_list(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            // 头部未加载成功时搜索框尚不存在
            keyword = ev_keyword == null ? "" : ev_keyword.getText().toString();
        }
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/case/list", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("keyword", keyword);
        // Serialized as a JSON array. For example, page 2 with categories 3 and 5 gives page 2,
        // limit 10, keyword "" and list_id [3,5], in HashMap key order.
        map.put("list_id", list_check);
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(map));
        getRequest(new CustomHttpListener<CaseListEntity>(CaseListActivity.this, true, CaseListEntity.class) {
            @Override
            public void doWork(CaseListEntity object, String jsonString) {
                int total = object.getData().getTotal();
                List<CaseListEntity.DataBean.ListBean> list = object.getData().getList();
                // With limit 10, a 10-item reply on page 1 makes the next load-more ask for page
                // 2. An empty reply leaves page unchanged.
                if (list.size() > 0 && list.size() <= limit) {
                    page = page + 1;
                }
                // isRefresh is the parameter captured from this load_list call. A refresh reply
                // replaces the data and scrolls to the top; a load-more reply appends.
                if (isRefresh) {
                    adapter.setNewData(list);
                    recyclerView.scrollToPosition(0);
                } else {
                    adapter.addData(list);
                }
                // Once the adapter holds at least total items, the footer switches to its end
                // state. For example, with total 23 this happens after the third page, which
                // brings 3.
                if (adapter.getData().size() >= total) {
                    adapter.loadMoreEnd();
                } else {
                    // Otherwise the footer is marked complete only when the raw reply text equals
                    // "0"; any other text marks it failed.
                    if (TextUtils.equals("0", jsonString)) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreFail();
                    }
                }

            }

            @Override
            public void onFinally(JSONObject object, String s, boolean isSucceed) {
                super.onFinally(object, s, isSucceed);
                // A failed load-more marks the footer failed; a failed refresh is only closed by
                // finishRefresh below.
                if (!isSucceed && !isRefresh) {
                    adapter.loadMoreFail();
                }
                // Runs for both refresh and load-more, so the pull indicator ends whenever a list
                // request reaches this callback.
                refreshLayout.finishRefresh(true);
            }
        }, false);
    }

}
