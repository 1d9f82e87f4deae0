/*
 * Shows a two-column staggered feed of community posts, with a search and category header,
 * pull-to-refresh and paged loading. onCreate sets up the list and adapter, then load_head fetches
 * the categories, builds the header and, from its onFinally, starts the first list load. load_list
 * serves search, category picks and pull-to-refresh (restart at page 1) as well as the adapter's
 * load-more (next page). It posts page, limit, keyword and the chosen category ids, then replaces
 * or appends the adapter data. The toolbar and floating buttons open the publishing screens only
 * when a saved token exists, and otherwise offer a login dialog.
 */
package com.mall.ai.Community;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.mall.Adapter.CategoryHeadListAdapter;
import com.mall.Adapter.CommunityAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.Login.LoginActivity;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.CategoryListEntity;
import com.mall.model.CommunityEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.MyListview;
import com.mall.utils.PreferencesUtils;
import com.mall.utils.RequestUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

//晒样社区
public class CommunityActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{
    private  boolean is_first=true;
    /**
     * page is the next 1-based page to request; rows is sent as limit and also bounds the
     * page-advance check in load_list.
     */
    private int page=1;private int rows=10;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private StaggeredGridLayoutManager layoutManager=new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
    private CommunityAdapter adapter=null;
    TextView tv_right;
    private EditText ev_keyword;
    /**
     * Captured only on refreshing loads, so load-more pages keep the earlier search text even if
     * the box has been edited since.
     */
    private String keyword="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community);
        ButterKnife.bind(this);
        ShowTit("晒样社区");
        tv_right.setTextSize(14);
        setVisibility(R.id.text_toolbor_right,true);
        setText(R.id.text_toolbor_right,"我的发布");
        // Paging comes from the adapter's load-more callback, so the refresh layout handles only
        // pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // With GAP_HANDLING_NONE the grid does not move items between columns to fill gaps while
        // scrolling.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        adapter=new CommunityAdapter(null,this);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this,recyclerView);
        adapter.setOnItemClickListener(this:: onItemClick);
        // Lets the search header stay visible above the empty view when no posts come back.
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.item_list_emptyview,null));
        // The first list load is started from load_head's onFinally, so onCreate does not call
        // load_list itself.
        load_head();
    }
    @Override
    protected void onStart() {
        super.onStart();
        if(!is_first){

        }
    }
    private CategoryHeadListAdapter categoryHeadListAdapter=null;
    private void load_head(){
        mRequest= NoHttp.createStringRequest("https://api.example/app_ai/community/category_list", HttpIp.POST);
        getRequest(new CustomHttpListener<CategoryListEntity>(this,true,CategoryListEntity.class) {
            @Override
            public void doWork(CategoryListEntity bean, String message) {
                // A new header is inflated for each response, and ev_keyword is pointed at its
                // search box, which load_list reads on refresh.
                View view=getLayoutInflater().inflate(R.layout.item_commity_head,null);
                ev_keyword=view.findViewById(R.id.edit_keyword);
                TextView text_search=view.findViewById(R.id.text_search);
                MyListview list_head=view.findViewById(R.id.list_head);
                if(categoryHeadListAdapter==null){
                    categoryHeadListAdapter=new CategoryHeadListAdapter(CommunityActivity.this,R.layout.item_category_list,bean.getData());
                    list_head.setAdapter(categoryHeadListAdapter);
                    categoryHeadListAdapter.setBtnOnClickListen(new CategoryHeadListAdapter.OnClickListen() {
                        @Override
                        public void onClickListen(List<Integer> list_id) {
                            // The chosen category ids replace list_check, and a refreshing load
                            // queries page 1 with them.
                            list_check=list_id;
                            load_list(true);
                        }
                    });
                }
                //点击搜索
                text_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        load_list(true);
                    }
                });
                // Old headers are removed first, so the list keeps exactly one search header.
                adapter.removeAllHeaderView();
                adapter.addHeaderView(view);
            }

            @Override
            public void onFinally(JSONObject parse, String message, boolean bl) {
                super.onFinally(parse, message, bl);
                refreshLayout.finishRefresh(true);
                // The list load comes after the header response has been handled, so it can read
                // ev_keyword and list_check.
                load_list(true);
            }
        },false);
    }

    public void OnClick(View view){
        // An empty or absent qbb_token counts as logged out, and both buttons then show the login
        // dialog instead of opening their screen.
        String qbb_token= PreferencesUtils.getString(this,"qbb_token","");
        switch (view.getId()){
            case R.id.floating://发布
                if(TextUtils.isEmpty(qbb_token)){
                    go_login();
                }else {
                    startActivity(FabuCommunityActivity.class);
                }
                break;
            case R.id.text_toolbor_right:

                if(TextUtils.isEmpty(qbb_token)){
                    go_login();
                }else {
                    startActivity(MyCommunityActivity.class);
                }

                break;
        }
    }
    private void go_login(){
        MaterialDialog dialog=new MaterialDialog(this);
        dialog.title("登录").content("您尚未登录，请登录后使用。").btnText("取消","去登录").show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                // The "去登录" button opens the sign-in screen and leaves this one.
                startActivity(LoginActivity.class);
                onBackPressed();
            }
        });
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Only the post list reloads from page 1 with the current search text; the categories are
        // not fetched again.
        load_list(true);
    }

    @Override
    public void onLoadMoreRequested() {
        load_list(false);
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int postion){
        Bundle bundle=new Bundle();
        // postion indexes this.adapter's data list, and the post's communityid goes to the detail
        // screen as a string.
        bundle.putString("communityid",""+((CommunityEntity.DataBean.ListBean)this.adapter.getData().get(postion)).getCommunityid());
        startActivity(CommunityDetailActivity.class,bundle);
    }
    private List<Integer> list_check=new ArrayList<>();
    /**
     *
     * @param iffresh 是否刷新
     */
    private void load_list(final boolean iffresh){
        // A refreshing load restarts at page 1 and captures the search text; load-more keeps both
        // from the previous load.
        if(iffresh){
            page=1;
            // the search header may not be loaded yet
            keyword=ev_keyword==null?"":ev_keyword.getText().toString();
        }
        mRequest= NoHttp.createStringRequest("https://api.example/app_ai/community/list", HttpIp.POST);
        Map map=new HashMap();
        map.put("page",page);
        map.put("limit",rows);
        map.put("status",0);
        map.put("keyword",keyword);
        // list_check starts empty, so before any category pick list_id is sent as an empty list.
        map.put("list_id",list_check);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<CommunityEntity>(this,true,CommunityEntity.class) {
            @Override
            public void doWork(CommunityEntity bean, String message) {
                refreshLayout.finishRefresh(true);
                int total=bean.getData().getTotal();
                List<CommunityEntity.DataBean.ListBean> list=bean.getData().getList();
                // With rows 10, a reply of 10 items moves page from 1 to 2. An empty reply leaves
                // page unchanged, so the next load-more asks for the same page again.
                if(list.size()>0&&list.size()<=rows){
                    page++;
                }
                if(iffresh){
                    // Refresh replaces all items and jumps to the top; load-more appends to them.
                    adapter.setNewData(list);
                    recyclerView.scrollToPosition(0);
                }else {
                    adapter.addData(list);
                }
                // With total 23 and rows 10, the third page brings the size to 23 and loadMoreEnd
                // stops further requests. Below total, a message of "0" marks the page complete,
                // and any other message marks it failed.
                if(adapter.getData().size()>=total) {
                    adapter.loadMoreEnd();
                }else if(TextUtils.equals("0",message)){
                    adapter.loadMoreComplete();
                }else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onFinally(JSONObject parse, String message, boolean bl) {
                super.onFinally(parse, message, bl);
                // When bl is false on a load-more, the adapter is told the page failed; refreshing
                // loads only stop the indicator.
                if(!bl&&!iffresh){
                    adapter.loadMoreFail();
                }
                // This repeats the call made in doWork, so the pull indicator also stops on paths
                // that do not reach doWork.
                refreshLayout.finishRefresh(true);
            }
        },false);
    }
}
