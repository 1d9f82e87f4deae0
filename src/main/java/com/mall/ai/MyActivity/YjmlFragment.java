/*
 * Shows system pattern materials as a two-column grid with pull-to-refresh and paged load more.
 * onCreateView sets up the grid, spacing, empty view and both listeners, then starts the first
 * load. Both gestures go through load_list, which shares page and rows with the rest of the class.
 * A refresh resets page to 1 and replaces the data, a load more appends, and each non-empty page
 * advances page. The adapter exists before any view, so calls on it never meet null.
 */
package com.mall.ai.MyActivity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.Adapter.MaterialYjmlAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.base.BaseFragment;
import com.mall.model.YJMLEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.RequestUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 素材中心的“系统素材”页：系统提供的经典花纹，两列方图，下拉刷新、上拉加载更多（只能浏览，不能编辑）。
 */
public class YjmlFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Created with the fragment, not the view, so its data outlives a destroyed view until the
     * next refresh replaces it.
     */
    private MaterialYjmlAdapter adapter = new MaterialYjmlAdapter(null);
    private int page = 1;
    private int rows = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classify, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle_goods);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new SpaceItemDecoration(15));
        recyclerView.setAdapter(adapter);
        // Load more is bound to the RecyclerView created by this call, so a re-created view gets
        // its own binding.
        adapter.setOnLoadMoreListener(this, recyclerView);
        View emptyView = inflater.inflate(R.layout.item_list_emptyview, null);
        ((TextView) emptyView.findViewById(R.id.empty_title)).setText("没有找到素材");
        adapter.setEmptyView(emptyView);
        // 分页由 adapter 的加载更多负责，刷新控件只管下拉刷新
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        load_list(true);
        return view;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load_list(true);
    }

    @Override
    public void onLoadMoreRequested() {
        load_list(false);
    }

    private void load_list(final boolean isRefresh) {
        if (isRefresh) {
            // A refresh restarts from the first page; load more keeps the page advanced by the
            // last non-empty response.
            page = 1;
        }
        mRequest = NoHttp.createStringRequest(HttpIp.yjhz_selectOneTouchPictureCJ, HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", rows);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<YJMLEntity>(getActivity(), true, YJMLEntity.class) {
            @Override
            public void doWork(YJMLEntity entity, String code) {
                int total = entity.getData().getTotal();
                List<YJMLEntity.DataBean.RowsBean> list = entity.getData().getRows();
                // Advances only for 1 to rows items; an empty page leaves page unchanged, so the
                // next request repeats it.
                if (list.size() > 0 && list.size() <= rows) {
                    page++;
                }
                if (isRefresh) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                // Example with rows 10 and total 12: the first page holds 10, loading stays open
                // and page becomes 2; the second brings 2, the count reaches 12, and loadMoreEnd
                // stops further requests.
                if (adapter.getData().size() >= total) {
                    adapter.loadMoreEnd();
                } else if (TextUtils.equals("0", code)) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean isSuccess) {
                super.onFinally(jsonObject, code, isSuccess);
                // A failed refresh leaves the current rows and footer alone; only a failed load
                // more is reported to the footer.
                if (!isSuccess && !isRefresh) {
                    adapter.loadMoreFail();
                }
                // Stops the pull-to-refresh spinner after any response, load more included.
                refreshLayout.finishRefresh(true);
            }
        }, false);
    }
}
