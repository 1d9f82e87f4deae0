/*
 * Connects the scene-editing activity's layout to its fields and click handler. bind looks up each
 * required view by id in the source, casts it to the field's type and stores it on the target. It
 * also attaches listeners that send clicks on the shown image, the save text and the back text to
 * the target's single OnClick. findRequiredView fails when an id is absent from the inflated
 * layout, so bind must run after the content view is set. unbind clears the nine view fields so
 * the target no longer holds the views.
 */
package com.mall.ai.Camera;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;
import com.mall.utils.MultiDirectionSlidingDrawer;

public class BRImage3DUpdate2DSceneActivity$$ViewBinder<T extends BRImage3DUpdate2DSceneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.slidingDrawer_right = (MultiDirectionSlidingDrawer) finder.castView((View) finder.findRequiredView(source, R.id.drawer_right, "field 'slidingDrawer_right'"), R.id.drawer_right, "field 'slidingDrawer_right'");
        target.slidingDrawer_bottom = (MultiDirectionSlidingDrawer) finder.castView((View) finder.findRequiredView(source, R.id.drawer_bottom, "field 'slidingDrawer_bottom'"), R.id.drawer_bottom, "field 'slidingDrawer_bottom'");
        // The shown image is both a field and a click source, so the looked-up view is kept and
        // reused for the cast and for the listener.
        View view = (View) finder.findRequiredView(source, R.id.image_show, "field 'iv_show' and method 'OnClick'");
        target.iv_show = (ImageView) finder.castView(view, R.id.image_show, "field 'iv_show'");
        // DebouncingOnClickListener drops a click that arrives while a previous one is still
        // pending, so a fast double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every bound click goes to the same OnClick, which branches on the clicked view's
                // id.
                target.OnClick(clicked);
            }
        });
        target.rv_right_01 = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_classify_right_level_01, "field 'rv_right_01'"), R.id.rv_classify_right_level_01, "field 'rv_right_01'");
        target.rv_right_02 = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_classify_right_level_02, "field 'rv_right_02'"), R.id.rv_classify_right_level_02, "field 'rv_right_02'");
        target.rv_right_03 = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_classify_right_level_03, "field 'rv_right_03'"), R.id.rv_classify_right_level_03, "field 'rv_right_03'");
        target.seekBar_light = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.bar_image2d_light, "field 'seekBar_light'"), R.id.bar_image2d_light, "field 'seekBar_light'");
        target.seekBar_size = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.bar_image2d_size, "field 'seekBar_size'"), R.id.bar_image2d_size, "field 'seekBar_size'");
        target.ll_left = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_left, "field 'll_left'"), R.id.linear_left, "field 'll_left'");
        ((View) finder.findRequiredView(source, R.id.text_save_local, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        ((View) finder.findRequiredView(source, R.id.text_2d_back, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    /**
     * Only the nine fields are nulled; the click listeners set in bind are left on the views.
     */
    @Override
    public void unbind(T target) {
        target.slidingDrawer_right = null;
        target.slidingDrawer_bottom = null;
        target.iv_show = null;
        target.rv_right_01 = null;
        target.rv_right_02 = null;
        target.rv_right_03 = null;
        target.seekBar_light = null;
        target.seekBar_size = null;
        target.ll_left = null;
    }
}
