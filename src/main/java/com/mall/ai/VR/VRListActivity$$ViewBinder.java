/*
 * Binds VRListActivity's recyclerView and refreshLayout to the views with ids recycle_vr and
 * refreshLayout, and fails with the field name if either is missing.
 */
package com.mall.ai.VR;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VRListActivity$$ViewBinder<T extends VRListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycle_vr, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycle_vr, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing both fields leaves the activity holding no views after unbinding.
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
