/*
 * Lists designers in a vertical list loaded six per page. Tapping a row opens DemandActivity with
 * that designer's id and the colour name and image this fragment was created with. instantiation
 * puts the colour into the arguments. onCreateView reads them back, wires the adapter, empty view
 * and refresh listener, then requests the first page. Pull-to-refresh and the adapter's load-more
 * both call loadData, which resets or keeps page, posts it with limit, and in its callback
 * replaces or appends rows and sets the load-more state.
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
import com.mall.Adapter.DesignerAdapter;
import com.mall.ai.R;
import com.mall.base.BaseFragment;
import com.mall.model.DesignerEntity;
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

public class Fragment_designer extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    //RecycleView相关操作
    RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    /**
     * Built with no rows at field time, so onCreateView can attach it at once and each response
     * only feeds it data.
     */
    private DesignerAdapter adapter = new DesignerAdapter(null);

    //下拉刷新
    SmartRefreshLayout refreshLayout;

    /**
     * Per instance, restored from the fragment arguments.
     */
    private String my_color_name = "";
    private String my_color_img = "";
    /**
     * Next page to request. A refresh resets it to 1, and only a non-empty response moves it
     * forward.
     */
    private int page = 1;
    private int limit = 6;  //分页设置

    /**
     * Stores the colour in the fragment arguments and returns the fragment.
     */
    public static Fragment_designer instantiation(String color_name, String color_img) {
        Fragment_designer fa = new Fragment_designer();
        Bundle args = new Bundle();
        args.putString("color_name", color_name);
        args.putString("color_img", color_img);
        fa.setArguments(args);
        return fa;
    }

    /**
     * 根据菜单可见性显示或隐藏视图
     */
    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
        // getView is null before onCreateView and after the view is gone, so visibility is set
        // only when a view exists. A page that is not visible becomes GONE.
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

        // Missing arguments or keys leave both colour fields as empty strings, and those strings
        // then go into every item-click bundle.
        if (getArguments() != null) {
            my_color_name = getArguments().getString("color_name", "");
            my_color_img = getArguments().getString("color_img", "");
        }

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Paging is driven by the adapter on this RecyclerView, because the refresh layout's own
        // load-more is switched off below.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
        View emptyView = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
        setText(emptyView, R.id.empty_title, "暂无设计师~");
        adapter.setEmptyView(emptyView);

        //关闭刷新控件的上拉加载，设置下拉刷新监听
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        //数据请求
        loadData(true);
        return view;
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
     * 列表点击监听
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The parameter named adapter shadows the field, so this.adapter is used to read the row.
        // Concatenating with an empty string turns the id into a string.
        bundle.putString("designer_id", "" + this.adapter.getData().get(position).getId());
        bundle.putString("color_name", my_color_name);
        bundle.putString("color_img", my_color_img);
        startActivity(DemandActivity.class, bundle);
    }



    /**
     * 数据请求
     */
    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            // Has to happen before the map is built, so that a refresh asks for page 1.
            page = 1;
        }

        //请求参数
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/designer/list", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));

        getRequest(new CustomHttpListener<DesignerEntity>(getActivity(), true, DesignerEntity.class) {
            @Override
            public void doWork(DesignerEntity responseData, String code) {
                //数据处理
                int count = responseData.getData().getTotal();
                List<DesignerEntity.DataBean.ListBean> list = responseData.getData().getList();
                // With limit 6, a non-empty response of at most 6 rows moves page forward by one.
                // An empty list keeps page, so the next load-more repeats it.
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
                // Stops the pull-to-refresh spinner after load-more requests too.
                refreshLayout.finishRefresh(true);
            }
        }, false);
    }
}
