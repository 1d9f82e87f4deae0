/*
 * Shows one category of articles as a paged list. The category id is kept in the fragment
 * arguments. loadData, pull-to-refresh and search events reload from page 1, and the adapter's
 * load-more callback fetches the next page. Each request posts page, limit, category_id and
 * keyword as JSON. Search keywords arrive over EventBus while the view exists and stay in effect
 * for later loads. Tapping an article opens ArticleDetailActivity with its id, title, page and
 * image if the row's look flag is set.
 */
package com.mall.ai.Article;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SnackbarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.ArticleListAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.Order.BaseOrderFragment;
import com.mall.ai.R;
import com.mall.model.ArticleListEntity;
import com.mall.model.ClickArticleSearchEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

//文章list
public class ArticleFragment extends BaseOrderFragment implements OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener{

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * page is the next page to request: it is reset to 1 on refresh and advanced after each
     * non-empty result. limit is the page size sent to the server.
     */
    private int page = 1, limit = 10, category_id;
    private ArticleListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Null until the first search event; after that, the last keyword is sent with every refresh
     * and every page load.
     */
    private String keyword = null;

    public ArticleFragment() {
    }

    /**
     * The category id comes in through the constructor and is also kept in the fragment's
     * arguments for a page that the system re-creates.
     */
    @SuppressLint("ValidFragment")
    public ArticleFragment(int id){
        adapter = new ArticleListAdapter(null);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        this.category_id = id;
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", id);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page that the system re-creates gets its values back from the arguments.
        category_id = getArguments().getInt("category_id");
        // The no-argument constructor leaves the adapter and layout manager unset, so they are
        // created here when missing.
        if (adapter == null) {
            adapter = new ArticleListAdapter(null);
            linearLayoutManager = new LinearLayoutManager(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickArticleSearchEntity event){
        this.keyword = event.getKeyword();
        // A new keyword restarts the list from page 1.
        load_article(true);
    }

    @Override
    public void initView() {
        // Registration is paired with the unregister in onDestroyView, so search events arrive
        // only while the view exists.
        EventBus.getDefault().register(this);
        // The refresh layout's own load-more is turned off; paging is driven by the adapter's
        // load-more listener set below.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(6));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        View empty_view = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        TextView tv_empty = empty_view.findViewById(R.id.empty_title);
        tv_empty.setText("暂无文章数据~");
        adapter.setEmptyView(empty_view);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // A row without the look flag only shows an error snackbar and opens nothing.
        if(!this.adapter.getData().get(position).isFlag_look()){
            SnackbarUtils.with(recyclerView).setMessage("暂无权限！").showError(true);
            return;
        }

        // These keys match the ones ArticleDetailActivity reads from its extras; the numeric id is
        // converted to a string.
        Bundle bundle = new Bundle();
        bundle.putString("article_id", String.valueOf(this.adapter.getData().get(position).getArticle_id()));
        bundle.putString("article_title", this.adapter.getData().get(position).getArticle_title());
        bundle.putString("article_page", this.adapter.getData().get(position).getArticle_page());
        bundle.putString("article_img", this.adapter.getData().get(position).getArticle_img());
        startActivity(ArticleDetailActivity.class, bundle);
    }

    @Override
    public void onLoadMoreRequested() {
        load_article(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load_article(true);
    }

    @Override
    public void loadData() {
        load_article(true);
    }

    private void load_article(final boolean isRefresh){
        if (isRefresh){
            this.page = 1;
        }
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/article/list", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("category_id", category_id);
        map.put("keyword", keyword);
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(map));
        getRequest(new CustomHttpListener<ArticleListEntity>(getActivity(), true, ArticleListEntity.class) {
            @Override
            public void doWork(ArticleListEntity successEntity, String code) {
                int total = successEntity.getData().getTotal();
                List<ArticleListEntity.DataBean.ListBean> list = successEntity.getData().getList();
                // page advances only when between 1 and limit rows came back. For example, a
                // refresh returning 10 rows with limit 10 sets page to 2, so the next load-more
                // asks for page 2. An empty result leaves page unchanged.
                if(list.size()>0 && list.size() <= limit){
                    page++;
                }
                // A refresh replaces the list; a load-more appends to it.
                if(isRefresh){
                    adapter.setNewData(list);
                }else{
                    adapter.addData(list);
                }
                // Once the rows held reach total (for example 20 of 20), the footer shows the end.
                // Otherwise a code of "0" marks the page complete, and any other code marks it
                // failed so the footer offers a retry.
                if(adapter.getData().size() >= total){
                    adapter.loadMoreEnd();
                }else if(TextUtils.equals("0", code)){
                    adapter.loadMoreComplete();
                }else{
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String json, boolean cache) {
                super.onFinally(jsonObject, json, cache);
                // On a load-more call with the third argument false, the footer is set to failed.
                // The refresh indicator is stopped in every case.
                if(!cache && !isRefresh){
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
        // SINGLE_TOP reuses the target activity if it is already on top instead of stacking a
        // second copy. The bundle is optional and is attached only when present.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
