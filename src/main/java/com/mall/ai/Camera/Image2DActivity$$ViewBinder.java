/*
 * Binds the views of Image2DActivity's layout to the activity's fields and routes every click on
 * them to one handler. bind looks up each view by resource id, casts it to its field's type and
 * stores it; ten of the views also get a click listener that forwards to target.OnClick, which
 * branches on the clicked view's id. Five of those ten are bound only for their click and get no
 * field. unbind clears the thirteen fields again but leaves the click listeners on the views.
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
import com.mall.utils.SetPolyToPolyD2;

/**
 * The type bound T lets one binder serve Image2DActivity and any subclass, since it only touches
 * members the activity declares.
 */
public class Image2DActivity$$ViewBinder<T extends Image2DActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener must be attached right after its
        // own findRequiredView, before the next lookup overwrites view.
        View view;
        // findRequiredView fails instead of returning null when the id is absent from the layout,
        // and the quoted text names the field or method in that error message.
        view = (View) finder.findRequiredView(source, R.id.poly, "field 'setPolyToPoly'");
        target.setPolyToPoly = (SetPolyToPolyD2) finder.castView(view, R.id.poly, "field 'setPolyToPoly'");
        view = (View) finder.findRequiredView(source, R.id.recycle_2dplay, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycle_2dplay, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.rg_2d, "field 'group'");
        target.group = (RadioGroup) finder.castView(view, R.id.rg_2d, "field 'group'");
        // The description names both the field and the method because this one view serves as a
        // field and as a click source.
        view = (View) finder.findRequiredView(source, R.id.text_toolbor_right, "field 'tv_right' and method 'OnClick'");
        target.tv_right = (TextView) finder.castView(view, R.id.text_toolbor_right, "field 'tv_right'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap leads to a single
        // OnClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.image_show, "field 'iv_show' and method 'OnClick'");
        target.iv_show = (ImageView) finder.castView(view, R.id.image_show, "field 'iv_show'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.image_top, "field 'iv_top'");
        target.iv_top = (ImageView) finder.castView(view, R.id.image_top, "field 'iv_top'");
        view = (View) finder.findRequiredView(source, R.id.bar_image2d_light, "field 'seekBar_light'");
        target.seekBar_light = (SeekBar) finder.castView(view, R.id.bar_image2d_light, "field 'seekBar_light'");
        view = (View) finder.findRequiredView(source, R.id.bar_image2d_size, "field 'seekBar_size'");
        target.seekBar_size = (SeekBar) finder.castView(view, R.id.bar_image2d_size, "field 'seekBar_size'");
        view = (View) finder.findRequiredView(source, R.id.text_2dplay_01, "field 'tv_light' and method 'OnClick'");
        target.tv_light = (TextView) finder.castView(view, R.id.text_2dplay_01, "field 'tv_light'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_2dplay_02, "field 'tv_size' and method 'OnClick'");
        target.tv_size = (TextView) finder.castView(view, R.id.text_2dplay_02, "field 'tv_size'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.edit_search, "field 'ev_search'");
        target.ev_search = (EditText) finder.castView(view, R.id.edit_search, "field 'ev_search'");
        view = (View) finder.findRequiredView(source, R.id.fragment_img, "field 'fm_img'");
        target.fm_img = (RelativeLayout) finder.castView(view, R.id.fragment_img, "field 'fm_img'");
        view = (View) finder.findRequiredView(source, R.id.text_click_zhedang, "field 'tv_zhedang' and method 'OnClick'");
        target.tv_zhedang = (TextView) finder.castView(view, R.id.text_click_zhedang, "field 'tv_zhedang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        // From here on the views are looked up only to attach the shared click handler, so no
        // field is assigned and unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.text_source, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_2dplay_03, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_2dplay_04, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_2dplay_05, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.button_2d_tuijian, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
    }

    /**
     * Only the thirteen assigned fields are nulled, which drops the activity's references to its
     * views once the binding ends.
     */
    @Override
    public void unbind(T target) {
        target.setPolyToPoly = null;
        target.recyclerView = null;
        target.group = null;
        target.tv_right = null;
        target.iv_show = null;
        target.iv_top = null;
        target.seekBar_light = null;
        target.seekBar_size = null;
        target.tv_light = null;
        target.tv_size = null;
        target.ev_search = null;
        target.fm_img = null;
        target.tv_zhedang = null;
    }
}
