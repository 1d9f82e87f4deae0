/*
 * Lists the user's own community posts in a two-column staggered grid with pull-to-refresh and
 * paging driven by the adapter. Each resume and each pull reloads from page 1, and scrolling to
 * the end asks for the next page. load_list posts page, rows and status, then replaces or appends
 * the results and tells the adapter whether more remain by comparing its size with the server's
 * total. Tapping a post opens its detail screen.
 */
package com.mall.ai.Community;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.Adapter.CommunityAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.CommunityEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.RequestUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyCommunityActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView tv_right;
    /**
     * The next page to request. It is reset to 1 on refresh and moves forward only after a page
     * that returned items.
     */
    private int page = 1;
    private int rows = 10;
    private StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    private CommunityAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community);
        ButterKnife.bind(this);
        ShowTit("我的发布");
        // The floating add button, which OnClick handles, is hidden on this screen.
        setVisibility(R.id.floating, false);

        // The refresh layout's own load-more is turned off, because paging comes from the
        // adapter's load-more listener.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(MyCommunityActivity.this);

        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        adapter = new CommunityAdapter(null, this);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this::onItemClick);
        // Lets the empty view show even when the adapter has a header.
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.item_list_emptyview, null));
    }

    @Override
    protected void onResume() {
        super.onResume();
        load_list(true);
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.floating:
                startActivity(FabuCommunityActivity.class);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load_list(true);
    }

    @Override
    public void onLoadMoreRequested() {
        load_list(false);
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The post's id is passed as a string under "communityid".
        bundle.putString("communityid",
                "" + ((CommunityEntity.DataBean.ListBean) this.adapter.getData().get(position)).getCommunityid());
        startActivity(CommunityDetailActivity.class, bundle);
    }

    private void load_list(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/community/list", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", rows);
        map.put("status", 1);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<CommunityEntity>(this, true, CommunityEntity.class) {
            @Override
            public void doWork(CommunityEntity entity, String code) {
                int total = entity.getData().getTotal();
                List<CommunityEntity.DataBean.ListBean> list = entity.getData().getList();
                // For example, with rows set to 10, a page of 10 items moves page from 1 to 2,
                // while an empty page leaves it unchanged.
                if (list.size() > 0 && list.size() <= rows) {
                    page++;
                }
                if (isRefresh) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                // For example, with a total of 23, pages of 10, 10 and 3 bring the size to 23, and
                // loadMoreEnd stops further requests.
                if (adapter.getData().size() >= total) {
                    adapter.loadMoreEnd();
                } else {
                    // A code of "0" counts as success; any other code marks the load-more as
                    // failed so it can be retried.
                    if (TextUtils.equals("0", code)) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreFail();
                    }

                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean isSuccess) {
                super.onFinally(jsonObject, code, isSuccess);
                if (!isSuccess && !isRefresh) {
                    adapter.loadMoreFail();
                }
                refreshLayout.finishRefresh(true);
            }
        }, false);
    }
}
