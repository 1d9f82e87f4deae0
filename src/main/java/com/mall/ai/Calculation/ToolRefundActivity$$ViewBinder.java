/*
 * Connects ToolRefundActivity's views to its fields and its click handler. Four required views are
 * looked up in the source and cast into the activity's fields. The reason row and the commit
 * button both forward clicks to OnClick through debouncing listeners. unbind clears only the four
 * fields, and the click listeners stay attached to their views.
 */
package com.mall.ai.Calculation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class ToolRefundActivity$$ViewBinder<T extends ToolRefundActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is absent, so the
        // layout must contain all six ids.
        view = finder.findRequiredView(source, R.id.edit_order_content, "field 'ev_content'");
        target.ev_content = finder.castView(view, R.id.edit_order_content, "field 'ev_content'");
        view = finder.findRequiredView(source, R.id.image_url, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.image_url, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.shop_installation_position, "field 'tv_installation_position'");
        target.tv_installation_position = finder.castView(view, R.id.shop_installation_position, "field 'tv_installation_position'");
        view = finder.findRequiredView(source, R.id.shop_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.shop_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.linear_refund_yuanyin, "method 'OnClick'");
        // DebouncingOnClickListener ignores a repeat click that arrives before the previous one
        // has been handled, so a quick double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.button_commit, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ev_content = null;
        target.imageView = null;
        target.tv_installation_position = null;
        target.tv_title = null;
    }
}
