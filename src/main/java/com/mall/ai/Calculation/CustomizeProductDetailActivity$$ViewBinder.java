/*
 * Connects the product detail screen's views to its fields and to its click handler. bind looks up
 * each view by id in the source and stores the image, the position container and the commit button
 * in the target's fields. Clicks on the image, the commit button and the two save texts all go to
 * the single target.OnClick, which tells them apart by view id. unbind clears only the three
 * stored fields.
 */
package com.mall.ai.Calculation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class CustomizeProductDetailActivity$$ViewBinder<T extends CustomizeProductDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_show, "field 'iv_show' and method 'OnClick'");
        target.iv_show = finder.castView(view, R.id.image_show, "field 'iv_show'");
        // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
        // quick double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The position container only needs a field, because load_position fills it with tiles
        // that carry their own listeners.
        target.ll_position = finder.castView(finder.findRequiredView(source, R.id.linear_position, "field 'll_position'"), R.id.linear_position, "field 'll_position'");
        view = finder.findRequiredView(source, R.id.click_button, "field 'button_commit' and method 'OnClick'");
        target.button_commit = finder.castView(view, R.id.click_button, "field 'button_commit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The two save texts get a listener but no field, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.text_save_local, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_save_sucai, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.iv_show = null;
        target.ll_position = null;
        target.button_commit = null;
    }
}
