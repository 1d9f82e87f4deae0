/*
 * Connects the views in ShopListActivity's layout to the activity's package-visible fields, and
 * sends clicks from six views to its single OnClick method, which tells them apart by view id.
 * bind looks up every id inside source, so it only works once that layout is in place. unbind
 * clears the seven fields but leaves the click listeners attached to the views.
 */
package com.mall.ai.Calculation;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

/**
 * Every lookup passes a quoted description naming the field or method that wanted the id, so a
 * missing view reports which binding failed.
 */
public class ShopListActivity$$ViewBinder<T extends ShopListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycle, "field 'recyclerView'"), R.id.recycle, "field 'recyclerView'");
        target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        // One lookup feeds both the tv_right field and its click listener, so the view is found
        // once and reused.
        view = (View) finder.findRequiredView(source, R.id.text_toolbor_right, "field 'tv_right' and method 'OnClick'");
        target.tv_right = (TextView) finder.castView(view, R.id.text_toolbor_right, "field 'tv_right'");
        // The debouncing listener drops rapid repeat taps, so a double tap reaches OnClick only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.check_all, "field 'checkBox' and method 'OnClick'");
        target.checkBox = (CheckBox) finder.castView(view, R.id.check_all, "field 'checkBox'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tv_price = finder.castView((View) finder.findRequiredView(source, R.id.text_all_price, "field 'tv_price'"), R.id.text_all_price, "field 'tv_price'");
        target.ll_0 = finder.castView((View) finder.findRequiredView(source, R.id.linear_type0, "field 'll_0'"), R.id.linear_type0, "field 'll_0'");
        target.ll_1 = finder.castView((View) finder.findRequiredView(source, R.id.linear_type1, "field 'll_1'"), R.id.linear_type1, "field 'll_1'");
        // The next four ids get only a click listener and no field, so the activity can reach
        // these views only through the View passed to OnClick.
        view = (View) finder.findRequiredView(source, R.id.text_jiesuan, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_cart_delete, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.linear_yes_address, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.linear_no_address, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled here; the listeners set in bind stay on their views and still
        // hold the target.
        target.recyclerView = null;
        target.refreshLayout = null;
        target.tv_right = null;
        target.checkBox = null;
        target.tv_price = null;
        target.ll_0 = null;
        target.ll_1 = null;
    }
}
