/*
 * Shows a paged, pull-to-refresh list of college courses for one selective id, and opens a
 * course's detail page when an item is tapped. loadData and pull-to-refresh both restart from page
 * 1, while the adapter's load-more callback appends the next page. All three go through
 * load_course, which posts the page and id as JSON and handles the response in a listener. The
 * shared page counter moves forward only after a non-empty page arrives. The adapter's item count,
 * compared with the server total, decides whether load-more ends. initView needs the bound views
 * in place, since it uses them directly.
 */
package com.mall.ai.College;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.CollegeCourseListAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.Order.BaseOrderFragment;
import com.mall.ai.R;
import com.mall.model.CollegeCourseListEntity;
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

public class SelectiveFragment extends BaseOrderFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Picks which course list the server returns; every request sends it.
     */
    private String selective_id;

    public SelectiveFragment() {
    }

    /**
     * Also puts the id into the arguments, so onCreate can read it back even when the fragment was
     * built through the empty constructor.
     */
    public SelectiveFragment(String selective_id) {
        this.selective_id = selective_id;
        Bundle bundle = new Bundle();
        bundle.putString("selective_id", selective_id);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page that the system re-creates gets its values back from the arguments.
        selective_id = getArguments().getString("selective_id");
    }

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;


    /**
     * Next page to request, starting at 1; a refresh resets it and doWork advances it.
     */
    private int page = 1;
    /**
     * Largest page size that still counts as a page when deciding whether to advance page.
     */
    private int limit = 10;

    private CollegeCourseListAdapter adapter = new CollegeCourseListAdapter(null);
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

    @Override
    public void initView() {
        // The refresh layout's own footer is off because the adapter's load-more listener does the
        // paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//防止item刷新闪烁
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);

        View emptyView = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        ((TextView) emptyView.findViewById(R.id.empty_title)).setText("暂无课程数据~");
        adapter.setEmptyView(emptyView);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Reads the fragment's adapter field, not the callback parameter of the same name, which
        // hides it.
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

    @Override
    public void loadData() {
        load_course(true);
    }

    /**
     * When isRefresh is true, paging restarts at page 1 and the result replaces the list; when
     * false, the current page is requested and appended.
     */
    private void load_course(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/college/selective_list", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("page", page);
        map.put("selective_id", selective_id);
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(map));
        getRequest(new CustomHttpListener<CollegeCourseListEntity>(getActivity(), true, CollegeCourseListEntity.class) {
            @Override
            public void doWork(CollegeCourseListEntity collegeCourseListEntity, String code) {
                int total_items = collegeCourseListEntity.getData().getTotal();//课程总数
                final List<CollegeCourseListEntity.DataBean.ListBean> datas = collegeCourseListEntity.getData().getList();
                // Example: with limit 10, a page of 10 items moves page from 1 to 2, while an
                // empty page leaves page as it is, so the same page is requested again.
                if (datas.size() > 0 && datas.size() <= limit) {
                    page++;
                }
                if (isRefresh) {
                    adapter.setNewData(datas);
                } else {
                    adapter.addData(datas);
                }
                // Example: with a total of 25 and 20 items shown, code "0" calls loadMoreComplete;
                // once a third page brings the count to 25, loadMoreEnd stops further requests.
                if (adapter.getData().size() >= total_items) {//全部加载完毕
                    adapter.loadMoreEnd();
                } else {
                    if (TextUtils.equals("0", code)) {//成功获取更多数据
                        adapter.loadMoreComplete();
                    } else {//获取失败
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean isSuccess) {
                super.onFinally(jsonObject, code, isSuccess);
                // A failed refresh leaves the load-more state alone; a failed append marks the
                // footer as failed so it can be retried.
                if (!isSuccess && !isRefresh) {
                    adapter.loadMoreFail();
                }
                // Stops the pull-to-refresh indicator after success and failure alike, and always
                // reports success to it.
                refreshLayout.finishRefresh(true);//传入false表示刷新失败
            }
        }, false);
    }

    @Override
    protected void startActivity(Class<?> activity, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), activity);
        // SINGLE_TOP reuses the detail activity when it is already on top instead of stacking a
        // second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }
}
