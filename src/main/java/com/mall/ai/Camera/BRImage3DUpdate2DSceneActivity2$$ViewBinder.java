/*
 * Wires the activity's layout views into its package-private fields and sends their clicks to its
 * single OnClick handler. bind looks up each required id in the given source, casts it to the
 * field's type and stores it on the target. Six views get a DebouncingOnClickListener that
 * forwards the clicked view to target.OnClick, which switches on the view id. unbind nulls every
 * field that bind set, but the click listeners stay attached to the views.
 */
package com.mall.ai.Camera;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;
import com.mall.utils.MultiDirectionSlidingDrawer;

public class BRImage3DUpdate2DSceneActivity2$$ViewBinder<T extends BRImage3DUpdate2DSceneActivity2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs both a field and a click listener, so the same found
        // instance is cast, stored and wired.
        View view;
        // findRequiredView makes binding fail when the id is absent from the source, and castView
        // fails when the view is not the field's type; the quoted text names the field in that
        // error.
        target.slidingDrawer_left = (MultiDirectionSlidingDrawer) finder.castView((View) finder.findRequiredView(source, R.id.drawer_left, "field 'slidingDrawer_left'"), R.id.drawer_left, "field 'slidingDrawer_left'");
        target.slidingDrawer_right = (MultiDirectionSlidingDrawer) finder.castView((View) finder.findRequiredView(source, R.id.drawer_right, "field 'slidingDrawer_right'"), R.id.drawer_right, "field 'slidingDrawer_right'");
        // The description names both the field and the OnClick method because this one view serves
        // both.
        view = (View) finder.findRequiredView(source, R.id.image_show, "field 'iv_show' and method 'OnClick'");
        target.iv_show = (ImageView) finder.castView(view, R.id.image_show, "field 'iv_show'");
        // The debouncing listener ignores a click that arrives while an earlier debounced click is
        // still being dispatched, so quick repeated taps reach OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                // Every forwarded click lands in the same OnClick, which tells the views apart by
                // getId.
                target.OnClick(p);
            }
        });
        target.rv_hw_01 = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_hw_level_01, "field 'rv_hw_01'"), R.id.rv_hw_level_01, "field 'rv_hw_01'");
        target.rv_hw_02 = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_hw_level_02, "field 'rv_hw_02'"), R.id.rv_hw_level_02, "field 'rv_hw_02'");
        target.rv_hw_03 = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_hw_level_03, "field 'rv_hw_03'"), R.id.rv_hw_level_03, "field 'rv_hw_03'");
        target.rv_show_01 = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_classify_show_level_01, "field 'rv_show_01'"), R.id.rv_classify_show_level_01, "field 'rv_show_01'");
        view = (View) finder.findRequiredView(source, R.id.text_click_light, "field 'tv_light' and method 'OnClick'");
        target.tv_light = (TextView) finder.castView(view, R.id.text_click_light, "field 'tv_light'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.OnClick(p);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_click_size, "field 'tv_size' and method 'OnClick'");
        target.tv_size = (TextView) finder.castView(view, R.id.text_click_size, "field 'tv_size'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.OnClick(p);
            }
        });
        target.seekBar_light = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.bar_image2d_light, "field 'seekBar_light'"), R.id.bar_image2d_light, "field 'seekBar_light'");
        target.seekBar_size = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.bar_image2d_size, "field 'seekBar_size'"), R.id.bar_image2d_size, "field 'seekBar_size'");
        ((View) finder.findRequiredView(source, R.id.image_open_left, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // These three ids only need click handling, so no field is assigned and the looked-up
            // view gets its listener directly.
            @Override
            public void doClick(View p) {
                target.OnClick(p);
            }
        });
        ((View) finder.findRequiredView(source, R.id.text_save_local, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.OnClick(p);
            }
        });
        ((View) finder.findRequiredView(source, R.id.text_2d_back, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.OnClick(p);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the eleven fields assigned in bind; after this the activity must not
        // touch those views through its fields.
        target.slidingDrawer_left = null;
        target.slidingDrawer_right = null;
        target.iv_show = null;
        target.rv_hw_01 = null;
        target.rv_hw_02 = null;
        target.rv_hw_03 = null;
        target.rv_show_01 = null;
        target.tv_light = null;
        target.tv_size = null;
        target.seekBar_light = null;
        target.seekBar_size = null;
    }
}
