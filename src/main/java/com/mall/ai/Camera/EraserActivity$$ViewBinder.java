/*
 * Sets EraserActivity's iv_show, iv_tuya and fm_view from the view ids in the bound source, and
 * sends taps on the toolbar's right text to Click_save. bind must run before the activity reads
 * those fields, and unbind clears the three references. findRequiredView fails when an id is
 * missing instead of leaving a field null.
 */
package com.mall.ai.Camera;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class EraserActivity$$ViewBinder<T extends EraserActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_show, "field 'iv_show'");
        target.iv_show = finder.castView(view, R.id.image_show, "field 'iv_show'");
        view = finder.findRequiredView(source, R.id.image_tuya, "field 'iv_tuya'");
        target.iv_tuya = finder.castView(view, R.id.image_tuya, "field 'iv_tuya'");
        view = finder.findRequiredView(source, R.id.fragment_view, "field 'fm_view'");
        target.fm_view = finder.castView(view, R.id.fragment_view, "field 'fm_view'");
        view = finder.findRequiredView(source, R.id.text_toolbor_right, "method 'Click_save'");
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
        // triggers one save.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click_save(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.iv_show = null;
        target.iv_tuya = null;
        target.fm_view = null;
    }
}
