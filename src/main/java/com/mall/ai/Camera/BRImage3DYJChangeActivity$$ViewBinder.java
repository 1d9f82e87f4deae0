/*
 * Connects the activity's view fields to the inflated layout, wires its click handlers, and clears
 * those fields again on unbind. bind looks up each required view by resource id, casts it to the
 * field's declared type and stores it on the target. Four views get a DebouncingOnClickListener,
 * and each one forwards to the same target.OnClick method, which branches on the view id. One of
 * those four also backs the tv_banxing field. unbind nulls only the view fields and does not touch
 * the listeners attached in bind.
 */
package com.mall.ai.Camera;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class BRImage3DYJChangeActivity$$ViewBinder<T extends BRImage3DYJChangeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView raises an error naming the quoted field when the id is absent from
        // source. That means every id listed here must exist in the layout the activity inflates
        // before ButterKnife.bind runs. castView then fits the found view to the field's type.
        target.slidingDrawer_right = finder.castView((View)finder.findRequiredView(source, R.id.drawer_right, "field 'slidingDrawer_right'"), R.id.drawer_right, "field 'slidingDrawer_right'");
        target.slidingDrawer_bottom = finder.castView((View)finder.findRequiredView(source, R.id.drawer_bottom, "field 'slidingDrawer_bottom'"), R.id.drawer_bottom, "field 'slidingDrawer_bottom'");
        target.iv_show = finder.castView((View)finder.findRequiredView(source, R.id.image_show, "field 'iv_show'"), R.id.image_show, "field 'iv_show'");
        target.fm_content = finder.castView((View)finder.findRequiredView(source, R.id.fragment_content, "field 'fm_content'"), R.id.fragment_content, "field 'fm_content'");
        target.frameLayout_view = finder.castView((View)finder.findRequiredView(source, R.id.fragment_view, "field 'frameLayout_view'"), R.id.fragment_view, "field 'frameLayout_view'");
        target.ll_left = finder.castView((View)finder.findRequiredView(source, R.id.linear_left, "field 'll_left'"), R.id.linear_left, "field 'll_left'");
        target.rv_right_01 = finder.castView((View)finder.findRequiredView(source, R.id.rv_classify_right_level_01, "field 'rv_right_01'"), R.id.rv_classify_right_level_01, "field 'rv_right_01'");
        target.rv_right_02 = finder.castView((View)finder.findRequiredView(source, R.id.rv_classify_right_level_02, "field 'rv_right_02'"), R.id.rv_classify_right_level_02, "field 'rv_right_02'");
        target.rv_right_03 = finder.castView((View)finder.findRequiredView(source, R.id.rv_classify_right_level_03, "field 'rv_right_03'"), R.id.rv_classify_right_level_03, "field 'rv_right_03'");
        target.rv_right_04 = finder.castView((View)finder.findRequiredView(source, R.id.rv_classify_right_level_04, "field 'rv_right_04'"), R.id.rv_classify_right_level_04, "field 'rv_right_04'");
        target.rv_right_05 = finder.castView((View)finder.findRequiredView(source, R.id.rv_classify_right_level_05, "field 'rv_right_05'"), R.id.rv_classify_right_level_05, "field 'rv_right_05'");
        target.rv_layer = finder.castView((View)finder.findRequiredView(source, R.id.recycle_layer, "field 'rv_layer'"), R.id.recycle_layer, "field 'rv_layer'");
        // This view is both stored and clickable, so one lookup feeds the field and the listener.
        // The description names both uses for the error message.
        View view = (View)finder.findRequiredView(source, R.id.text_button_bianxing, "field 'tv_banxing' and method 'OnClick'");
        target.tv_banxing = finder.castView(view, R.id.text_button_bianxing, "field 'tv_banxing'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so rapid taps reach OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.seekBar_size = finder.castView((View)finder.findRequiredView(source, R.id.bar_yjchange_size, "field 'seekBar_size'"), R.id.bar_yjchange_size, "field 'seekBar_size'");
        ((View)finder.findRequiredView(source, R.id.text_right_title, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        ((View)finder.findRequiredView(source, R.id.text_toolbor_qiehuan, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        ((View)finder.findRequiredView(source, R.id.text_toolbor_right, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the view tree, so none of these
        // fields may be used after unbind.
        target.slidingDrawer_right = null;
        target.slidingDrawer_bottom = null;
        target.iv_show = null;
        target.fm_content = null;
        target.frameLayout_view = null;
        target.ll_left = null;
        target.rv_right_01 = null;
        target.rv_right_02 = null;
        target.rv_right_03 = null;
        target.rv_right_04 = null;
        target.rv_right_05 = null;
        target.rv_layer = null;
        target.tv_banxing = null;
        target.seekBar_size = null;
    }
}
