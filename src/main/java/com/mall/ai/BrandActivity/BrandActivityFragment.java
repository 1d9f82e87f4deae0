/*
 * Shows one paged list of brand activities for a single type value, fetched by a POST whose JSON
 * body holds page, limit and type. Initial load, pull-to-refresh and the adapter's load-more
 * callback all go through load_activity. That method resets page on refresh, replaces or appends
 * the adapter data, and advances page after a non-empty response. Tapping a row opens the detail
 * screen with that row's id, status and status name. The views must be bound before initView runs,
 * because it wires the adapter, listeners and empty view onto them.
 */
package com.mall.ai.BrandActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.BrandActivityListAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.Order.BaseOrderFragment;
import com.mall.ai.R;
import com.mall.model.BrandActivityListEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BrandActivityFragment extends BaseOrderFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private int page = 1, limit = 10;//当前是第几页，一页有几个条目

    //数据适配器
    private BrandActivityListAdapter adapter = new BrandActivityListAdapter(null);
    //条目布局管理器
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    /**
     * Sent as the request's type field; onCreate reads it back from the arguments.
     */
    private int type;

    public BrandActivityFragment() {
    }

    public BrandActivityFragment(int type) {
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page that the system re-creates gets its values back from the arguments.
        type = getArguments().getInt("type");
    }

    @Override
    public void initView() {
        // The adapter's own listener drives paging, so the refresh layout's footer loading is
        // switched off and the layout only handles pull-down.
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(this);
        //解决因状态切换而导致item闪烁
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(12));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested as the list scrolls
        // near its last row.
        adapter.setOnLoadMoreListener(this, recyclerView);
        View emptyview = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        TextView textView = emptyview.findViewById(R.id.empty_title);
        textView.setText("暂无活动~");
        // Shown whenever the adapter holds no rows, for example after a refresh returns an empty
        // list.
        adapter.setEmptyView(emptyview);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle arg=new Bundle();
        // Reads the row from this fragment's adapter field, not from the callback parameter of the
        // same name that shadows it.
        arg.putInt("activity_id", this.adapter.getData().get(position).getActivity_id());
        arg.putInt("activity_status",this.adapter.getData().get(position).getStatus());
        arg.putString("activity_status_name",this.adapter.getData().get(position).getStatus_name());
        startActivity(BrandActivityDetailActivity.class,arg);

    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMoreRequested() {
        load_activity(false);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load_activity(true);
    }


    @Override
    public void loadData() {
        load_activity(true);
    }

    /**
     * On refresh, page goes back to 1 so the first page is requested. On load-more, the page
     * already advanced by the previous success is sent. For example, after two successful pages
     * page is 3, so the next load-more asks for page 3 with limit 10.
     */
    private void load_activity(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;// 刷新时重置page
        }
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/activity/list", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("type", type);
        // Sent as a JSON body with the keys page, limit and type, for example page 1, limit 10,
        // type 0 on a refresh.
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(map));
        getRequest(new CustomHttpListener<BrandActivityListEntity>(getActivity(), true, BrandActivityListEntity.class) {
            @Override
            public void doWork(BrandActivityListEntity BrandActivityListEntity, String codeTit) {
                int total = BrandActivityListEntity.getData().getTotal();
                List<BrandActivityListEntity.DataBean.ListBean> results = BrandActivityListEntity.getData().getList();
                if (results.size() > 0) {
                    // page only advances when the response holds between 1 and limit rows. An
                    // empty page leaves it unchanged, so the same page is requested again next
                    // time.
                    if (results.size() > 0 && results.size() <= limit) page++;
                }

                if (isRefresh) {
                    adapter.setNewData(results);
                } else {
                    adapter.addData(results);
                }
                // Paging ends once the adapter holds at least total rows. For example, with total
                // 23 the third page brings the count to 23 and ends it. Otherwise a codeTit of "0"
                // marks the load complete and any other code marks it failed.
                if (adapter.getData().size() >= total) { //没有更多数据
                    adapter.loadMoreEnd();
                } else if (TextUtils.equals("0", codeTit)) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String codeStr, boolean isSuccess) {
                super.onFinally(jsonObject, codeStr, isSuccess);
                // Only a failed load-more is flagged to the adapter; a failed refresh just stops
                // the pull-down indicator. finishRefresh runs on both success and failure so the
                // indicator is cleared either way.
                if (!isSuccess && !isRefresh) {
                    adapter.loadMoreFail();
                }
                refreshLayout.finishRefresh(true);
            }
        }, false);
    }


    /**
     * 跳转Activity
     *
     * @param cls    class
     * @param bundle
     */
    @Override
    protected void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        // If the target screen is already on top of the stack, it is reused rather than a second
        // copy being started.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShort("分享失败");

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShort("分享取消");
        }
    };
}
