/*
 * Wires ProductListActivity's views for ButterKnife. bind looks up the recycler and the refresh
 * layout into the activity's fields and routes clicks on three floating buttons to its OnClick
 * method; unbind clears the two fields. bind must run, as ButterKnife.bind does in onCreate,
 * before the activity touches those fields.
 */
package com.mall.ai.Calculation;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ProductListActivity$$ViewBinder<T extends ProductListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recycle, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycle, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        // All three buttons share one handler that switches on the view id, so each listener only
        // forwards the clicked view. DebouncingOnClickListener drops clicks that arrive in quick
        // succession.
        view = (View) finder.findRequiredView(source, R.id.floating_01, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.floating_02, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.floating_customized, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay on the views.
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
