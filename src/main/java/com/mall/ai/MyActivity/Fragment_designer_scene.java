/*
 * Lists design requests in a vertical, spaced list loaded ten per page. Each row offers a button
 * that opens the request's details and an image that can be zoomed. The fragment takes no
 * arguments. onCreateView wires the adapter, load-more, row callbacks, empty view and refresh
 * listener, then requests the first page. Pull-to-refresh and the adapter's load-more both run
 * loadData, whose callback advances page, replaces or appends rows and sets the load-more state,
 * while onFinally stops the spinner.
 */
package com.mall.ai.MyActivity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.liji.imagezoom.util.ImageZoom;
import com.mall.Adapter.DesignerDemandAdapter;
import com.mall.ai.Classify.SpaceItemDecoration;
import com.mall.ai.R;
import com.mall.base.BaseFragment;
import com.mall.model.DesignerDemandEntity;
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

public class Fragment_designer_scene extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, DesignerDemandAdapter.OnDemendClickListener {

    //RecycleView相关操作
    RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    /**
     * Built empty at field time so onCreateView can attach it at once; responses only supply rows.
     */
    private DesignerDemandAdapter adapter = new DesignerDemandAdapter(null);

    //下拉刷新
    SmartRefreshLayout refreshLayout;

    /**
     * Next page to request. A refresh resets it to 1, and only a non-empty response advances it.
     */
    private int page = 1;
    private int limit = 10;  //分页设置

    public static Fragment_designer_scene instantiation() {
        Fragment_designer_scene fa = new Fragment_designer_scene();
        return fa;
    }

    /**
     * 根据菜单可见性显示或隐藏视图
     */
    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
        // Before onCreateView there is no view to show or hide. A page that is not visible is set
        // to GONE.
        if (this.getView() != null)
        {
            this.getView().setVisibility(isVisibleToUser?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // 填充转换(引入)布局
        View view = inflater.inflate(R.layout.activity_designer_fragment, container, false);
        // 绑定butterknife框架
        ButterKnife.bind(this, view);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(5));
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Sends the adapter's per-row look and result-image taps to OnLookListener and
        // OnResultListener below.
        adapter.setOnDemendListener(this);
        View emptyView = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        setText(emptyView, R.id.empty_title, "暂无需求信息~");
        adapter.setEmptyView(emptyView);

        //关闭刷新控件的上拉加载，设置下拉刷新监听
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        //数据请求
        loadData(true);
        return view;
    }


    /**
     * 查看按钮的监听
     */
    @Override
    public void OnLookListener(DesignerDemandEntity.DataBean.ListBean model) {
        Bundle bundle = new Bundle();
        // The whole row model is serialized to JSON under json_demand, so DemandActivity receives
        // all of its fields rather than just an id.
        bundle.putString("json_demand", new Gson().toJson(model));
        startActivity(DemandActivity.class, bundle);
    }

    /**
     * 效果图的点击监听
     */
    @Override
    public void OnResultListener(String url) {
        // TextUtils.isEmpty treats null and empty alike, so a row with no result image does
        // nothing when tapped.
        if (!TextUtils.isEmpty(url)) {
            ImageZoom.show(getActivity(), url);
        }
    }

    /*
     * 上拉加载
     */
    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }

    /*
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshable) {
        loadData(true);
    }


    /**
     * 数据请求
     */
    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            // Has to happen before the map is built, so that a refresh requests page 1.
            page = 1;
        }

        //请求参数
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/designer/result_list", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));

        getRequest(new CustomHttpListener<DesignerDemandEntity>(getActivity(), true, DesignerDemandEntity.class) {
            @Override
            public void doWork(DesignerDemandEntity responseData, String code) {
                //数据处理
                int count = responseData.getData().getTotal();
                List<DesignerDemandEntity.DataBean.ListBean> list = responseData.getData().getList();
                // With limit 10, a response of 1 to 10 rows moves page forward by one. An empty
                // list keeps page, so the same page is requested again.
                if(list.size() > 0 && list.size() <= limit) {
                    page ++;
                }

                // A refresh replaces the list, and a load-more appends to it.
                if(isRefresh) adapter.setNewData(list);
                else adapter.addData(list);

                //分页控制
                if(adapter.getData().size() >= count) {
                    adapter.loadMoreEnd();
                } else {
                    if(TextUtils.equals("0", code)) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onFinally(JSONObject jo, String code, boolean isDefault) {
                super.onFinally(jo, code, isDefault);
                // isDefault is whether the answer succeeded: a failed load-more page says so.
                if (!isDefault && !isRefresh) {
                    adapter.loadMoreFail();
                }
                // Runs after every request, so the refresh spinner stops after load-more requests
                // as well as refreshes.
                refreshLayout.finishRefresh(true);
            }
        }, false);
    }
}
