package com.mall.ai.Classify;

import android.os.Bundle;

import com.mall.base.BaseFragment;

/**
 * 懒加载 Fragment 基类：子类在 onCreateView 绑定好视图后置 mIsprepared = true 并调用 Load_list()，
 * 页面可见性变化（ViewPager 切换到这一页）时也会调用 Load_list()。
 * Load_list() 自己判断 mIsprepared、mIsVisible、mHasLoadedOnce，保证视图已准备、页面可见时只加载一次。
 */
public abstract class BaseclassifyFragment extends BaseFragment {

    /** 视图是否已绑定 */
    protected boolean mIsprepared = false;
    /** 页面当前是否对用户可见 */
    protected boolean mIsVisible = false;
    /** 是否已经加载过 */
    protected boolean mHasLoadedOnce = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 不在 ViewPager 里时不会收到 setUserVisibleHint，按默认的可见处理
        mIsVisible = getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = isVisibleToUser;
        if (isVisibleToUser) {
            Load_list();
        }
    }

    /** 加载列表数据（由子类判断是否满足加载条件） */
    protected abstract void Load_list();
}
