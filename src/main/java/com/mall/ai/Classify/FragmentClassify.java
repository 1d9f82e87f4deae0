/*
 * Shows one category's products as a paged vertical list with pull-to-refresh and load-more. The
 * pager adapter creates each page through newInstance; onCreate reads the category id and filter
 * ids back from the arguments. Loading is set up only once, when the view is ready and the
 * inherited visibility flag allows it. Each request posts the category id followed by the filter
 * ids, together with page and limit, and the reply either replaces or extends the adapter's data.
 */
package com.mall.ai.Classify;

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
import com.mall.Adapter.ShouyeProductGoodsAdapter;
import com.mall.ai.R;
import com.mall.model.ClickPriceShowEntity;
import com.mall.model.ToolProductListEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 关键方法：调用父类的方法判断fragment是否可见 调用fragment-- com.mall.ai.Classify.FragmentClassify的父类的onCreate()方法
 */
public class FragmentClassify extends BaseclassifyFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    RecyclerView rv_goods;
    SmartRefreshLayout refreshLayout;
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    private int page = 1;
    /**
     * Page size; it also sets the preload distance and is used to judge whether a reply holds a
     * full page.
     */
    private int limit = 6;
    private ShouyeProductGoodsAdapter adapter_goods = new ShouyeProductGoodsAdapter(null);
    private int classify_id ;
    private ArrayList<Integer> list_id=new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickPriceShowEntity clickPriceShowEntity) {
        // On the main thread, a posted ClickPriceShowEntity redraws the existing rows without
        // reloading them.
        if (adapter_goods != null) adapter_goods.notifyDataSetChanged();
    }
    private static final String CLASSIFY_LIST_ID = "CLASSIFY_LIST_ID";
    private static final String CLASSIFY_ID ="CLASSIFY_ID";

    /**
     * Arguments are used so the category and filters survive the fragment being recreated by the
     * state pager adapter.
     */
    public static FragmentClassify newInstance(ArrayList<Integer> list_id,int classify_id) {
        FragmentClassify fragment = new FragmentClassify();
        Bundle args = new Bundle();
        args.putIntegerArrayList(CLASSIFY_LIST_ID, list_id);
        args.putInt(CLASSIFY_ID, classify_id);
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentClassify() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list_id.clear();//防止adapter缓创建对象复用
        classify_id = getArguments().getInt(CLASSIFY_ID);
        // The argument list replaces the field, so the clear above only empties the earlier list
        // object.
        list_id = getArguments().getIntegerArrayList(CLASSIFY_LIST_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_classify, container, false);
        butterknife.ButterKnife.bind(this,view);
        // 标志位，标志已经初始化完成。
        mIsprepared = true;
        Load_list();
        return view;
    }
    @Override
    protected void Load_list() {
        // 如果是与ViewPager一起使用，调用的是setUserVisibleHint
        if (mIsprepared && mIsVisible && !mHasLoadedOnce) {
            mHasLoadedOnce = true;
            // Load-more on the refresh layout is turned off because paging runs through the
            // adapter's load-more listener.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setOnRefreshListener(this);
            adapter_goods.setOnLoadMoreListener(this, rv_goods);//设置加载监听
            View Emptyview = getLayoutInflater().inflate(R.layout.item_list_emptyview, null);
            adapter_goods.setEmptyView(Emptyview);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_goods.setLayoutManager(linearLayoutManager);
            rv_goods.setAdapter(adapter_goods);
            // With limit 6, a further page is requested when 3 items remain before the end of the
            // list.
            adapter_goods.setPreLoadNumber(limit / 2);
            load_goods(true);
        }
    }
    @Override
    public void onLoadMoreRequested() {
        load_goods(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load_goods(true);
    }
    private void load_goods(boolean isRefresh) {
        // A refresh restarts from page 1; a load-more sends the page advanced by the previous
        // reply.
        if (isRefresh) page = 1;
        List<Integer> mlist=new ArrayList<>();
        // The category id always comes first, followed by the filter ids: with category 7 and
        // filters [12, 15], list_id is [7, 12, 15].
        mlist.add(classify_id);
        for (Integer id:list_id)mlist.add(id);
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/product/list", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("list_id",mlist);
        map.put("page", page);
        map.put("limit", limit);
        System.out.println("筛选条件==" + new Gson().toJson(map));
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(map));
        getRequest(new CustomHttpListener<ToolProductListEntity>(getActivity(), true, ToolProductListEntity.class) {
            @Override
            public void doWork(ToolProductListEntity toolProductListEntity, String code) {
                int total = toolProductListEntity.getData().getTotal();
                List<ToolProductListEntity.DataBean.ListBean> data_list = toolProductListEntity.getData().getList();
                // The page only advances when the reply holds between 1 and limit items, so an
                // empty reply asks for the same page next time.
                if (data_list.size() > 0 && data_list.size()<= limit) page++;
                if (isRefresh) {
                    adapter_goods.setNewData(data_list);
                } else {
                    adapter_goods.addData(data_list);
                }
                // Loaded count is compared with the server total. With total 14 and limit 6,
                // replies of 6, 6 and 2 reach 6, 12 and then 14, which ends loading.
                if (adapter_goods.getData().size() >= total) {
                    adapter_goods.loadMoreEnd();
                } else {
                    // Below the total, a code of "0" completes this load and any other code marks
                    // it failed.
                    if (TextUtils.equals("0", code)) {
                        adapter_goods.loadMoreComplete();
                    } else {
                        adapter_goods.loadMoreFail();
                    }
                }
            }

            @Override
            public void onFinally(JSONObject response, String message, boolean isOk) {
                super.onFinally(response, message, isOk);
                // A failed load-more is marked failed here; a failed refresh only stops the
                // refresh animation below.
                if (!isOk && !isRefresh) {
                    adapter_goods.loadMoreFail();
                }
                // Runs after every request, success or not, so the pull-to-refresh indicator
                // always stops.
                refreshLayout.finishRefresh(true);
            }
        }, false);
    }

    public int getClassify_id() {
        return classify_id;
    }

}
