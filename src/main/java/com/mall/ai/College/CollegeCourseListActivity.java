/*
 * Lists courses page by page. onCreate reads the type extra, sets the title, wires the
 * RecyclerView and adapter, and loads the first page. Pull-to-refresh and the adapter's load-more
 * both go through load_course. load_course resets page for a refresh, posts page and limit as JSON
 * to the endpoint chosen by type, then replaces or appends the adapter data. The page counter and
 * the adapter contents are the state shared between calls.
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
import com.mall.Adapter.CollegeCourseListAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.CollegeCourseListEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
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
 * 精品课程列表
 */
public class CollegeCourseListActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    RecyclerView recyclerView;

    SmartRefreshLayout refreshLayout;

    private Integer type;
    private int page = 1;//页码
    private int limit = 10;//每页条数
    private CollegeCourseListAdapter adapter = new CollegeCourseListAdapter(null);
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_course_list);
        ButterKnife.bind(this);//绑定初始化黄油刀
        Bundle extras = getIntent().getExtras();
        // Without extras the screen cannot tell which list to show, so it leaves with a toast and
        // returns before any view setup or request.
        if (extras == null) {
            ToastUtil.showToast("打开失败!");
            onBackPressed();
            return;
        }
        // getInt returns 0 when the key is absent, so a bundle without type sets neither title.
        type = extras.getInt("type");
        if (type == 3) {
            ShowTit("每日精选");
        } else if (type == 4) {
            ShowTit("线下实修");
        }
        // SmartRefreshLayout's own load-more is off because paging runs through the adapter's
        // load-more listener set below.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        View emptyView = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        setText(emptyView, R.id.empty_title, "暂无课程数据~");
        adapter.setEmptyView(emptyView);

        load_course(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("course_id", this.adapter.getData().get(position).getCourse_id());
        startActivity(CollegeDetailActivity.class, bundle);
    }

    @Override
    public void onLoadMoreRequested() {
        load_course(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load_course(true);
    }

    private void load_course(final boolean isRefresh) {
        // A refresh restarts at page 1; load-more keeps the page that the last successful response
        // advanced to.
        if (isRefresh) page = 1;
        if (type == 3) {
            mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/college/senior_list", HttpIp.POST);
        } else if (type == 4) {
            mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/college/practice_list", HttpIp.POST);
        }
        Map<String,Object> requestMap = new HashMap<>();
        requestMap.put("page", page);
        requestMap.put("limit", limit);
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(requestMap));
        getRequest(new CustomHttpListener<CollegeCourseListEntity>(this, true,CollegeCourseListEntity.class) {

            @Override
            public void doWork(CollegeCourseListEntity entity, String desc) {
                int total = entity.getData().getTotal();
                List<CollegeCourseListEntity.DataBean.ListBean> recodes = entity.getData().getList();
                // page advances only when a response holds between 1 and limit items. For example,
                // page 1 with 10 items makes page 2. An empty page leaves page unchanged, so the
                // same page is requested again.
                if (recodes.size() > 0 && recodes.size() <= limit) { //取数据数量小于等于有效范围，即是当前页请求有效,page自动增长
                    page++;
                }
                if (isRefresh) {
                    adapter.setNewData(recodes);
                } else {
                    adapter.addData(recodes);
                }
                // Compares the items held with the server's total. With a total of 23, after pages
                // of 10, 10 and 3 the adapter holds 23 and load-more ends.
                if (adapter.getData().size() >= total) {//取数据数量大于等于总数，没有更多啦
                    adapter.loadMoreEnd();
                } else if (TextUtils.equals("0", desc)) {//取数据数量小于总数，本次请求有效，允许再请求
                    adapter.loadMoreComplete();
                } else {//取数据数量小于总数且本次请求无效，加载失败
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onFinally(JSONObject objectEntity, String desc, boolean isCache) {
                super.onFinally(objectEntity, desc, isCache);
                if (!isCache && !isRefresh) {
                    adapter.loadMoreFail();
                }
                // The pull-to-refresh indicator is closed after both refresh and load-more calls.
                refreshLayout.finishRefresh(true);
            }
        },false);
    }
}
