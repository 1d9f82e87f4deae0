/*
 * Binds the eraser screen's views to its fields and wires its clicks. bind looks up each required
 * view by id in the source, casts it to the field's type and assigns it, so an absent id or a
 * wrong type fails at bind time with the quoted field name in the message. Four views, including
 * the one stored in tv_touming, pass their clicks to the target's OnClick through debouncing
 * listeners. unbind clears only the six fields, and the click listeners stay on their views.
 */
package com.mall.ai.Camera;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;
import com.mall.utils.MagnifierLayout;
import com.mall.utils.ResizableImageView;

public class Image1KeyEraserVerticalActivity$$ViewBinder<T extends Image1KeyEraserVerticalActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.iv_show = (ResizableImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_show, "field 'iv_show'"), R.id.image_show, "field 'iv_show'");
        target.iv_tuya = (TuyaView4_2) finder.castView((View) finder.findRequiredView(source, R.id.image_tuya, "field 'iv_tuya'"), R.id.image_tuya, "field 'iv_tuya'");
        target.fm_view = (MagnifierLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragment_view, "field 'fm_view'"), R.id.fragment_view, "field 'fm_view'");
        target.tv_right = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_toolbor_right, "field 'tv_right'"), R.id.text_toolbor_right, "field 'tv_right'");
        target.seekBar_touming = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.bar_image_matrix_touming, "field 'seekBar_touming'"), R.id.bar_image_matrix_touming, "field 'seekBar_touming'");
        // This view is both a field and a click source, so the lookup is kept in a local and
        // reused for the listener.
        View view = (View) finder.findRequiredView(source, R.id.text_qbplay_touming, "field 'tv_touming' and method 'OnClick'");
        target.tv_touming = (TextView) finder.castView(view, R.id.text_qbplay_touming, "field 'tv_touming'");
        // DebouncingOnClickListener drops any click on any debounced view that arrives before the
        // re-enable posted by the previous click has run, so a quick double tap reaches OnClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The remaining three views are only click sources, so nothing is stored on the target for
        // them.
        view = (View) finder.findRequiredView(source, R.id.text_qbplay_save, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_qbplay_back, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_click_show, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    public void unbind(T target) {
        target.iv_show = null;
        target.iv_tuya = null;
        target.fm_view = null;
        target.tv_right = null;
        target.seekBar_touming = null;
        target.tv_touming = null;
    }
}
