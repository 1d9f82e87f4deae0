/*
 * Inflates the fragment3 layout and does nothing else with it: no bound views, requests or events.
 * Like Fragment02, it hides its root view with GONE while it is not menu-visible and shows it
 * again once it is.
 */
package com.mall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mall.ai.R;
import com.mall.base.BaseFragment;

public class Fragment03 extends BaseFragment {

    public static Fragment03 instantiation() {
        return new Fragment03();
    }

    public Fragment03() {
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (getView() != null)
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment3, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


}
