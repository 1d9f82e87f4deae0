/*
 * Shows a two-column grid of system cover or back-cover image URLs loaded page by page from the
 * server, and returns the tapped URL to the calling screen. onCreate binds the views, wires the
 * adapter and pull-to-refresh, then starts the first load. Pull-down refresh and the adapter's
 * load-more both go through load_cover, whose response callback shares the page counter and
 * adapter with the rest of the activity. A tap on an item sets the result and closes the screen.
 */
package com.mall.ai.Photo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.PhotoCoverListAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.PhotoCoverListEntity;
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

public class PhotoSystemCoverListActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    SmartRefreshLayout refreshLayout;

    RecyclerView recyclerView;
    //加载第几页
    private int page = 1;
    //一页加载多少数据
    private int limit = 10;
    private GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
    /**
     * Starts with no items; the list is filled by setNewData or addData in load_cover.
     */
    private PhotoCoverListAdapter adapter = new PhotoCoverListAdapter(null);
    //获取类型
    private Integer type = null;

    @Override
    protected void onCreate(Bundle savedInstanceStater) {
        super.onCreate(savedInstanceStater);
        setContentView(R.layout.activity_photo_system_cover);
        ButterKnife.bind(this);

        // Needs extras on the launching intent; getInt yields 0 when "type" is missing, which
        // shows the back-cover title. The same value is sent as the request's type field.
        type = getIntent().getExtras().getInt("type"); //1封面  其他封底
        ShowTit(type == 1 ? "系统封面" : "系统封底");

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));

        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);

        // The refresh layout only handles pull-down; paging comes from the adapter's load-more
        // listener attached above.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        //空数据控件
        View emptyview = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        setText(emptyview, R.id.empty_title, "暂无图片~");
        // The adapter shows this view while its list is empty, for example when the first page
        // returns no items.
        adapter.setEmptyView(emptyview);

        //开始加载
        load_cover(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter field, not the callback argument. A null or empty URL keeps the
        // screen open and shows a toast.
        if (TextUtils.isEmpty(this.adapter.getData().get(position))) {
            ToastUtil.showToast("链接有误，请刷新重试");
            return;
        }
        //回传图片
        Intent intent = new Intent();
        intent.putExtra("cover_img", this.adapter.getData().get(position));
        // The URL goes back under "cover_img" with RESULT_OK, and onBackPressed then closes this
        // screen.
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void onLoadMoreRequested() {
        load_cover(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        //开始加载
        load_cover(true);
    }

    /**
     * 获取数据
     */
    private void load_cover(final boolean isRefresh) {
        // A refresh restarts at page 1; a load-more reuses the page left by the last response.
        if (isRefresh) page = 1;
        //系统封面/底
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/photo/cover_list", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("page", page);
        map.put("limit", limit);
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(map));

        getRequest(new CustomHttpListener<PhotoCoverListEntity>(PhotoSystemCoverListActivity.this, true, PhotoCoverListEntity.class) {
            @Override
            public void doWork(PhotoCoverListEntity response, String code) {
                int total = response.getData().getTotal();
                List<String> data = response.getData().getList();
                // The page advances only when 1 to limit items come back. An empty or oversized
                // page leaves it unchanged, so the next request asks for the same page.
                if (data.size() > 0 && data.size() <= limit) {
                    page++;
                }
                if (isRefresh) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                }
                //所有数据加载完
                if (adapter.getData().size() >= total) {
                    adapter.loadMoreEnd();
                } else {
                    // Code "0" counts as success; any other code marks this load-more as failed.
                    if (TextUtils.equals("0", code)) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onFinally(JSONObject response, String code, boolean isSuccess) {
                super.onFinally(response, code, isSuccess);
                // Failed load-more requests are marked failed here too, while failed refreshes are
                // not.
                if (!isSuccess && !isRefresh) {
                    adapter.loadMoreFail();
                }
                // This runs whatever isSuccess is, so the pull-down spinner stops after every
                // request.
                refreshLayout.finishRefresh(true);
            }
        }, false);
    }
}
