/*
 * Defers a subclass's first data load until its page is both built and visible, then runs it once
 * per fragment instance. onCreateView binds and initialises the view. Both onCreateView and
 * setUserVisibleHint then call lazyLoad, because either event can be the last one that makes
 * loading possible.
 */
package com.mall.ai.Order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.mall.base.BaseFragment;

/**
 * 懒加载列表 Fragment 基类。
 * 所有子类共用一个布局：下拉刷新控件 refreshLayout 包着列表 recycle_goods，由子类的 $$ViewBinder 绑定。
 * 视图建好后调用一次 initView()；页面第一次对用户可见（ViewPager 里切到这一页）时调用一次 loadData()。
 */
public abstract class BaseOrderFragment extends BaseFragment {

    /** 视图是否已创建并绑定 */
    private boolean isPrepared = false;
    /** loadData 是否已经调用过 */
    private boolean isLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_order, container, false);
        // Binding must come before initView, because subclasses use the bound list and refresh
        // layout there.
        ButterKnife.bind(this, view);
        initView();
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    /**
     * 视图已建好且当前页可见时才加载，且只加载一次；之后的刷新由子类自己处理。
     */
    private void lazyLoad() {
        if (!isPrepared || !getUserVisibleHint() || isLoaded) {
            return;
        }
        // isLoaded is never reset, not even in onDestroyView, so loadData runs at most once per
        // instance.
        isLoaded = true;
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 视图重建时 onCreateView 会再次 initView，但已加载过的数据不再重复请求
        isPrepared = false;
    }

    /** 初始化控件（列表、刷新、空布局等），每次视图创建后调用 */
    public abstract void initView();

    /** 第一次可见时加载数据 */
    public abstract void loadData();
}
