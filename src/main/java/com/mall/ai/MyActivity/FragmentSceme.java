/*
 * Shows a two-column grid of goods fetched page by page from a URL that arrives in the fragment
 * arguments. Pull-to-refresh restarts from the first page, and the adapter's load-more fetches the
 * next one. newInstance stores the URL, onCreate reads it back, and onCreateView binds the views
 * and calls Load_list, which starts the first request once the flags inherited from
 * BaseclassifyFragment allow it. Every request goes through load_sceme, whose callback advances
 * page, builds or feeds the adapter and sets the load-more state, while onFinally stops the
 * refresh spinner.
 */
package com.mall.ai.MyActivity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mall.Adapter.ShouyeGoodsAdapter;
import com.mall.ai.Classify.BaseclassifyFragment;
import com.mall.ai.R;
import com.mall.model.ShouyeGoodsEntity;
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

public class FragmentSceme extends BaseclassifyFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    //创建fragment的参数键
    private static final String SCEME_URL = "SCEME_URL";

    RecyclerView rv_goods;
    /**
     * Two spans per row. The manager is given to rv_goods only when load_adapter first builds the
     * adapter.
     */
    private GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);

    SmartRefreshLayout refreshLayout;

    /**
     * Next page to request. A refresh resets it to 1, and only a non-empty response moves it
     * forward.
     */
    private int page = 1;
    /**
     * Sent as rows in the request body, and used as the upper bound in the page-advance check.
     */
    private int rows = 10;  //分页设置
    /**
     * Stays null until the first response reaches load_adapter, so code that can run earlier must
     * check it, as onFinally does.
     */
    private ShouyeGoodsAdapter adapter_goods = null;

    //请求地址
    private String request_url = "";


    public static FragmentSceme newInstance(String url) {
        FragmentSceme fragment = new FragmentSceme();
        Bundle bundle = new Bundle();
        bundle.putString(SCEME_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取传入的参数
        request_url = getArguments().getString(SCEME_URL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 填充转换(引入)布局
        View view = inflater.inflate(R.layout.fragment_classify, container, false);
        //绑定下框架
        ButterKnife.bind(this,view);

        // Set before Load_list because its guard needs mIsprepared, and by now ButterKnife has
        // bound refreshLayout.
        mIsprepared = true;
        Load_list();//加载列表数据
        return view;
    }


    /**
     * 加载列表数据
     */
    @Override
    protected  void Load_list() {
        //仅在视图已准备、可见且未加载过时加载
        if (!mIsprepared || !mIsVisible || mHasLoadedOnce) {
            return;
        }
        // Set before the request goes out, so any later call returns at the guard even while this
        // first request is still running.
        mHasLoadedOnce = true;//变量重新赋值

        //关闭刷新控件的上拉加载，设置下拉刷新监听
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        //请求数据
        load_sceme(true);
    }


    /*
     * 加载适配器
     */
    private void load_adapter(List list, boolean isRefresh, String columns) {
        // The first response builds the adapter with its rows, load-more hook, empty view, grid
        // manager and columns. Columns from later responses are not applied.
        if (adapter_goods == null) {
            adapter_goods = new ShouyeGoodsAdapter(list);
            adapter_goods.setOnLoadMoreListener(this, rv_goods);
            //空的布局的绑定
            View emptyView = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
            adapter_goods.setEmptyView(emptyView);

            rv_goods.setLayoutManager(gridLayoutManager);
            rv_goods.setAdapter(adapter_goods);
            adapter_goods.setColumns(columns);
        } else {
            // A refresh replaces the rows with the new first page, and a load-more appends them.
            if (isRefresh) adapter_goods.setNewData(list);
            else adapter_goods.addData(list);
        }
    }

    /*
     * 上拉加载
     */
    @Override
    public void onLoadMoreRequested() {
        load_sceme(false);
    }

    /*
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshable) {
        load_sceme(true);
    }


    /**
     * 加载列表数据
     */
    private void load_sceme(final boolean isRefresh) {
        if (isRefresh) {
            // Load-more reuses whatever page the previous response advanced to.
            page = 1;
        }

        //请求参数
        mRequest = NoHttp.createStringRequest(request_url, HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", rows);
        // Gson turns the map into a JSON object holding page and rows.
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(map));

        //加载数据
        getRequest(new CustomHttpListener<ShouyeGoodsEntity>(getActivity(), true, ShouyeGoodsEntity.class) {

            @Override
            public void doWork(ShouyeGoodsEntity responseData, String code) {
                //数据处理
                String columns = responseData.getData().getColumns();
                // count is the server's total. Comparing the adapter's row count with it decides
                // whether more pages remain.
                int count = responseData.getData().getPageinfo().getTotal();
                List<ShouyeGoodsEntity.DataBean.PageinfoBean.RowsBean> list = responseData.getData().getPageinfo().getRows();
                // Example with rows 10: page 1 returns 10 items, so page becomes 2. An empty list
                // leaves page unchanged, so the next load-more asks for the same page again.
                if(list.size() > 0 && list.size() <= rows) {
                    page ++;
                }

                //数据填充
                load_adapter(list, isRefresh, columns);

                //分页控制
                if(adapter_goods.getData().size() >= count) {
                    adapter_goods.loadMoreEnd();
                } else {
                    if(TextUtils.equals("0", code)) {
                        adapter_goods.loadMoreComplete();
                    } else {
                        adapter_goods.loadMoreFail();
                    }
                }
            }

            @Override
            public void onFinally(JSONObject jo, String code, boolean isDefault) {
                super.onFinally(jo, code, isDefault);
                // The null check covers a first request that never reached load_adapter. Only a
                // load-more with isDefault false is marked failed here.
                if(adapter_goods != null && !isDefault && !isRefresh) {
                    adapter_goods.loadMoreFail();
                }
                // Runs for refresh and load-more alike, so the spinner stops whatever the outcome.
                refreshLayout.finishRefresh(true);
            }
        }, false);
    }
}
