/*
 * Lazy-loading base fragment: it inflates fragment_classify once, reuses that view, and calls the
 * subclass's loadData only when the view exists and the fragment is visible to the user, whichever
 * happens second. setUserVisibleHint and onViewCreated each set one flag and then call qbbLoad,
 * which checks all three flags. onDestroyView resets the flags, so the next view creation loads
 * again.
 */
package com.mall.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.mall.nohttp.CallServer;
import com.mall.nohttp.CustomHttpListener;
import com.yolanda.nohttp.rest.Request;

/**
 * Base Fragment
 */
public abstract class BaseClassifyFragment2 extends Fragment {

    public Request<String> mRequest;

    private boolean mIsPrepare = false; // 判断fragment是否已经准备好
    private boolean mIsVisible = false; // 判断fragment是否可见
    private boolean mIsFirstLoad = true; // 判断fragment数据是否第一次加载
    private View rootView;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            mIsVisible = true;
            qbbLoad(); // 初始化完成则触发懒加载
        } else {
            mIsVisible = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIsPrepare = true;
        qbbLoad(); // 初始化完成则触发懒加载
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives view destruction, so a recreated view reuses the same inflated tree.
        // onDestroyView detaches it from its old parent so it can be attached again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_classify, container, false);
        }

        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void qbbLoad() {
        // Example: a page created off-screen sets mIsPrepare, but mIsVisible is false, so nothing
        // loads. When it becomes visible, setUserVisibleHint(true) makes all three flags true, so
        // loadData runs once and mIsFirstLoad turns false.
        if (mIsPrepare && mIsVisible && mIsFirstLoad) {
            loadData();
            mIsFirstLoad = false;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsFirstLoad = true;
        mIsPrepare = false;
        mIsVisible = false;

        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /**
     * 初始化布局 填充数据
     */
    public abstract void initView();

    /**
     * 网络加载数据
     */
    public abstract void loadData();



    public void Log(String content) {
        Log.e("打印结果==", content);
    }
    /**
     * 发起网络请求
     */
    public <T> void getRequest(CustomHttpListener<T> httpListener, boolean isLoading) {
        CallServer.getRequestInstance().add(getActivity(), mRequest, httpListener, isLoading);
    }

}
