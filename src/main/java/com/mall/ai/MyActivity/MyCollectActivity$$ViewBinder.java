/*
 * Connects MyCollectActivity's list, refresh layout, toolbar text, bottom bar and select-all
 * checkbox to views in its layout. It also sends clicks on the toolbar text, the checkbox and the
 * delete button to the activity's OnClick. bind looks up each required view by ID, casts it into
 * its field, and attaches a debouncing click listener where a method is bound. unbind clears the
 * five fields but leaves the click listeners on the views.
 */
package com.mall.ai.MyActivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycle_list, "field 'recyclerView'"), R.id.recycle_list, "field 'recyclerView'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        // This one view both fills tv_right and gets the click listener, so the local variable is
        // reused for each clickable view below.
        View view = finder.findRequiredView(source, R.id.text_toolbor_right, "field 'tv_right' and method 'OnClick'");
        target.tv_right = finder.castView(view, R.id.text_toolbor_right, "field 'tv_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.ll_bottom = finder.castView(finder.findRequiredView(source, R.id.linear_bottom, "field 'll_bottom'"), R.id.linear_bottom, "field 'll_bottom'");
        view = finder.findRequiredView(source, R.id.check_all, "field 'checkBox' and method 'OnClick'");
        target.checkBox = finder.castView(view, R.id.check_all, "field 'checkBox'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The delete button is bound for clicks only and is kept in no field.
        view = finder.findRequiredView(source, R.id.text_collect_delete, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.refreshLayout = null;
        target.tv_right = null;
        target.ll_bottom = null;
        target.checkBox = null;
    }

}
