/*
 * Lists teachers page by page, with pull-to-refresh and adapter-driven loading at the bottom of
 * the list. onCreate sets up the list and an empty view, then calls load_teacher(true). Refresh
 * and load-more both go through load_teacher, which shares the page counter and the adapter data.
 * Tapping a row opens CollegeDetailActivity with that row's course id.
 */
package com.mall.ai.College;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.CollegeTeacherListAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.CollegeTeacherListEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CollegeTeacherListActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    /**
     * page is the next page to request and starts at 1; limit is the page size sent with every
     * request.
     */
    private int page = 1, limit = 10;
    private CollegeTeacherListAdapter adapter = new CollegeTeacherListAdapter(null);
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_teacher);
        ButterKnife.bind(this);

        ShowTit("24+大师课");

        // Loading more at the bottom is handled by the adapter's load-more listener, so the
        // refresh layout's own load-more is turned off to avoid a second trigger.
        refreshLayout.setEnableLoadMore(false);//禁掉上拉加载
        refreshLayout.setOnRefreshListener(this);//下拉刷新监听器

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//取消item动画效果
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));//设置间距
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);//item的点击事件
        adapter.setOnLoadMoreListener(this, recyclerView);//上拉加载
        View inflate = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        setText(inflate, R.id.empty_title, "暂无大师数据~");
        adapter.setEmptyView(inflate);

        load_teacher(true);
    }

    /**
     * 条目点击事件
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Bundle bundle = new Bundle();
        // The key "course_id" is the one CollegeDetailActivity reads from its extras.
        bundle.putString("course_id", adapter.getData().get(i).getCourse_id());
        startActivity(CollegeDetailActivity.class,bundle);
    }

    //上拉加载更多
    @Override
    public void onLoadMoreRequested() {
        load_teacher(false);
    }

    //下拉刷新监听
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load_teacher(true);
    }

    //加载内容
    private void load_teacher(final boolean isRefresh) {
        // A refresh always starts again from the first page.
        if (isRefresh)
            page = 1;

        mRequest = NoHttp.createStringRequest("https://college.example/app_ai/college/teacher_list", HttpIp.POST);

        Map<String, Object> params = new HashMap<>();
        params.put("name", "");
        params.put("page", page);
        params.put("limit", limit);
        // Gson turns the map into a JSON body such as {"name":"","page":1,"limit":10}.
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(params));

        getRequest(new CustomHttpListener<CollegeTeacherListEntity>(this, true, CollegeTeacherListEntity.class) {
            @Override
            public void doWork(CollegeTeacherListEntity objectResponse, String msg) {
                int total = objectResponse.getData().getTotal();
                List<CollegeTeacherListEntity.DataBean.ListBean> leftList = objectResponse.getData().getList();
                // page moves forward only when the reply holds 1 to limit items. With limit 10, a
                // reply of 10 items moves page from 1 to 2, and an empty reply leaves it
                // unchanged.
                if (leftList.size() > 0 && leftList.size() <= limit) {
                    page++;
                }

                if (isRefresh) {
                    adapter.setNewData(leftList);
                } else {
                    adapter.addData(leftList);
                }

                // Once the shown count reaches the server total, load-more ends. With total 23
                // this happens on the third page (10+10+3), and the first two pages each keep
                // load-more open.
                if (adapter.getData().size() >= total)
                    adapter.loadMoreEnd();
                else {//成功获取更多数据(可继续上拉加载更多)
                    // A msg of "0" counts as success and lets another load-more happen; any other
                    // value marks the load as failed so the user can retry.
                    if (TextUtils.equals("0", msg))
                        adapter.loadMoreComplete();
                    else//获取更多内容失败(提示刷新重试)
                        adapter.loadMoreFail();
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String msg, boolean status) {
                super.onFinally(jsonObject, msg, status);
                // If a load-more request failed, the adapter is moved out of its loading state
                // here; failed refreshes skip this.
                if (!status && !isRefresh) {
                    adapter.loadMoreFail();
                }
                // Runs after both success and failure, so the pull-to-refresh spinner always
                // stops.
                refreshLayout.finishRefresh(true);//无论当前界面内容是否请求成功，都结束刷新
            }
        }, false);
    }
}
