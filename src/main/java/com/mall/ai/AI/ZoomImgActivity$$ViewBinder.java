/*
 * Wires the zoom screen's views to the activity's fields and routes clicks to OnClick. The source
 * image view is both stored as a field and made clickable. The zoom button gets only a click
 * handler. unbind clears the stored view references.
 */
package com.mall.ai.AI;

import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class ZoomImgActivity$$ViewBinder<T extends com.mall.ai.AI.ZoomImgActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The image_base view is looked up once and used twice: it is cast into iv_base and also
        // given the click listener.
        view = finder.findRequiredView(source, R.id.image_base, "field 'iv_base' and method 'OnClick'");
        target.iv_base = finder.castView(view, R.id.image_base, "field 'iv_base'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.OnClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.image_zoom, "field 'iv_zoom'");
        target.iv_zoom = finder.castView(view, R.id.image_zoom, "field 'iv_zoom'");
        // The button has no matching field, so only its click listener is set.
        view = finder.findRequiredView(source, R.id.button_click, "method 'OnClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.OnClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only iv_base and iv_zoom are cleared, because they are the only fields bind assigned.
        target.iv_base = null;
        target.iv_zoom = null;
    }
}
