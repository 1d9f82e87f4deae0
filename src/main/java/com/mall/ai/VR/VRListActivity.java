/*
 * Shows a paged two-column grid of exhibition scenes with pull-to-refresh and adapter-driven
 * load-more. A tap opens the scene's URL in VRWebViewActivity. load_scene is the only loader: a
 * refresh resets page to 1 and replaces the data, while load-more appends to it. The page counter
 * advances only after a non-empty page arrives, and the adapter's load-more state is set by
 * comparing the loaded count with the total the server reports.
 */
package com.mall.ai.VR;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.VRListAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.VRListEntity;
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

public class VRListActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * page is the next 1-based page to request; limit is the page size sent to the server and the
     * upper bound used when advancing page.
     */
    private int page = 1, limit = 10;
    private GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
    private VRListAdapter adapter = new VRListAdapter(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vrlist);
        ButterKnife.bind(this);
        ShowTit("智能云展厅");

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));

        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);

        // The layout's own load-more is off, because paging runs through the adapter's load-more
        // listener, so the layout only handles pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        View emptyView = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        setText(emptyView, R.id.empty_title, "暂无数据~");
        adapter.setEmptyView(emptyView);

        // The first load is treated as a refresh, so it starts at page 1 and replaces the data.
        load_scene(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String vr_url = (String) this.adapter.getData().get(position).getVr_url();
        String first_scene_id = (String) this.adapter.getData().get(position).getFirst_scene_id();
        // A null or empty URL aborts with a toast instead of opening the web view.
        if (TextUtils.isEmpty(vr_url)) {
            ToastUtil.showToast("场景有误，打开失败！");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("vr_url", vr_url);
        bundle.putString("first_scene_id", first_scene_id);
        startActivity(VRWebViewActivity.class, bundle);
    }

    @Override
    public void onLoadMoreRequested() {
        load_scene(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load_scene(true);
    }

    private void load_scene(boolean isRefresh) {//云展厅列表

        if (isRefresh) {
            page = 1;
        }
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/vr_exhibition/list", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("name", "");
        map.put("page", page);
        map.put("limit", limit);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(map);
        mRequest.setDefineRequestBodyForJson(jsonStr);
        getRequest(new CustomHttpListener<VRListEntity>(VRListActivity.this, true, VRListEntity.class) {
            @Override
            public void doWork(VRListEntity response, String msg) {
                int total = response.getData().getTotal();
                List<VRListEntity.DataBean.ListBean> list = response.getData().getList();
                // With limit 10, a full page of 10 moves page from 1 to 2; an empty list leaves
                // page unchanged, so the same page is requested again.
                if (list.size() > 0 && list.size() <= limit) {
                    page++;
                }
                if (isRefresh) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                // Once the loaded count reaches the total, no more pages are offered; for a total
                // of 25, loads of 10, 10 and 5 end paging. Otherwise msg "0" marks success, and
                // any other msg marks the load as failed.
                if (adapter.getData().size() >= total) {
                    adapter.loadMoreEnd();//显示没有更多
                } else {
                    if (TextUtils.equals("0", msg)) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onFinally(JSONObject response, String msg, boolean isLoadSucceed) {
                super.onFinally(response, msg, isLoadSucceed);
                // Only a failed load-more marks the adapter as failed so it can retry; a failed
                // refresh leaves the load-more state unchanged.
                if (!isLoadSucceed && !isRefresh) {
                    adapter.loadMoreFail();
                }
                // Runs on every outcome, so the refresh spinner always stops, even after a
                // load-more.
                refreshLayout.finishRefresh(true);
            }
        }, false);
    }
}
