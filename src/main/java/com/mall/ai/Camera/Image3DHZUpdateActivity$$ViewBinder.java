/*
 * Binds the activity's views: each view is looked up by resource id through the finder, cast to
 * the type of the matching field and stored on the activity. Six of them also get a debouncing
 * click listener that forwards to the activity's single OnClick handler. unbind clears the stored
 * fields but leaves the listeners on the views. bind must run after the layout is set and before
 * any code reads the fields, which the activity arranges by calling ButterKnife.bind right after
 * setContentView.
 */
package com.mall.ai.Camera;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;
import com.mall.utils.SetPolyToPoly_ZD;
import com.mall.utils.SquareImageView;

/**
 * Generic over the activity type so subclasses can share it; it writes the target's fields
 * directly, so those fields cannot be private.
 */
public class Image3DHZUpdateActivity$$ViewBinder<T extends com.mall.ai.Camera.Image3DHZUpdateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, and the quoted description
        // names the field in that error, so a layout missing any of these ids stops binding at
        // that view.
        view = finder.findRequiredView(source, R.id.poly, "field 'setPolyToPoly'");
        // castView converts the found view to the field's declared type, so a layout that uses a
        // different widget class for this id fails here rather than later.
        target.setPolyToPoly = finder.castView(view, R.id.poly, "field 'setPolyToPoly'");
        view = finder.findRequiredView(source, R.id.image_show, "field 'iv_show'");
        target.iv_show = finder.castView(view, R.id.image_show, "field 'iv_show'");
        view = finder.findRequiredView(source, R.id.recycle_2dplay, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycle_2dplay, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.recycle_2dplay_classify, "field 'rv_classify'");
        target.rv_classify = finder.castView(view, R.id.recycle_2dplay_classify, "field 'rv_classify'");
        view = finder.findRequiredView(source, R.id.rg_2d_update, "field 'group'");
        target.group = finder.castView(view, R.id.rg_2d_update, "field 'group'");
        view = finder.findRequiredView(source, R.id.bar_image2d_light, "field 'seekBar_light'");
        target.seekBar_light = finder.castView(view, R.id.bar_image2d_light, "field 'seekBar_light'");
        view = finder.findRequiredView(source, R.id.bar_image2d_size, "field 'seekBar_size'");
        target.seekBar_size = finder.castView(view, R.id.bar_image2d_size, "field 'seekBar_size'");
        // The same lookup result serves both roles: it is cast for the field and then given the
        // click listener.
        view = finder.findRequiredView(source, R.id.text_toolbor_right, "field 'tv_right' and method 'OnClick'");
        target.tv_right = finder.castView(view, R.id.text_toolbor_right, "field 'tv_right'");
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still pending, so a rapid double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edit_search, "field 'ev_search'");
        target.ev_search = finder.castView(view, R.id.edit_search, "field 'ev_search'");
        view = finder.findRequiredView(source, R.id.image_clearn, "field 'iv_clearn' and method 'OnClick'");
        target.iv_clearn = finder.castView(view, R.id.image_clearn, "field 'iv_clearn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_toolbor_zhedang, "field 'tv_zhedang' and method 'OnClick'");
        target.tv_zhedang = finder.castView(view, R.id.text_toolbor_zhedang, "field 'tv_zhedang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_toolbor_style, "field 'tv_style' and method 'OnClick'");
        target.tv_style = finder.castView(view, R.id.text_toolbor_style, "field 'tv_style'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.image_top, "field 'iv_top'");
        target.iv_top = finder.castView(view, R.id.image_top, "field 'iv_top'");
        view = finder.findRequiredView(source, R.id.relative_content, "field 'rv_content'");
        target.rv_content = finder.castView(view, R.id.relative_content, "field 'rv_content'");
        // The search icon and the cancel text have no field; they are looked up only to attach the
        // click handler, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.image_search, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_click_cancel, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Exactly the fourteen fields assigned in bind are nulled; the click listeners are not
        // removed, so a click that lands after unbind still calls OnClick on the target.
        target.setPolyToPoly = null;
        target.iv_show = null;
        target.recyclerView = null;
        target.rv_classify = null;
        target.group = null;
        target.seekBar_light = null;
        target.seekBar_size = null;
        target.tv_right = null;
        target.ev_search = null;
        target.iv_clearn = null;
        target.tv_zhedang = null;
        target.tv_style = null;
        target.iv_top = null;
        target.rv_content = null;
    }
}
