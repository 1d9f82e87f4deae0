/*
 * Connects a CollocationMakeLandscapeActivity to the views of its inflated layout. bind looks up
 * each view by resource id in source, casts it and stores it in a field of the target (24 fields
 * in all). It also attaches a click listener to 13 views, and every listener forwards to the
 * target's single OnClick method. unbind must come after bind and clears the same fields, so the
 * activity stops referring to views it no longer shows. Field names, view types and ids here must
 * stay in step with the activity's fields and the layout file, or bind fails at runtime.
 */
package com.mall.ai.CollocationMake;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;
import com.mall.utils.MultiDirectionSlidingDrawer;

/**
 * ButterKnife finds this binder for the activity by its class name, so the name must keep the
 * target's name followed by $$ViewBinder.
 */
public class CollocationMakeLandscapeActivity$$ViewBinder<T extends CollocationMakeLandscapeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // ButterKnife's findRequiredView throws when no view with this id exists under source, and
        // the quoted description goes into that error message; so removing any of these ids from
        // the layout breaks bind for the whole screen.
        target.view_flag = (View) finder.findRequiredView(source, R.id.view_flag, "field 'view_flag'");
        // castView throws with the same description if the found view is not of the requested
        // type, here the project's MultiDirectionSlidingDrawer, so changing a view's class in the
        // layout needs a matching field type.
        target.slidingDrawer_left = (MultiDirectionSlidingDrawer) finder.castView((View) finder.findRequiredView(source, R.id.drawer_left, "field 'slidingDrawer_left'"), R.id.drawer_left, "field 'slidingDrawer_left'");
        target.slidingDrawer_right = (MultiDirectionSlidingDrawer) finder.castView((View) finder.findRequiredView(source, R.id.drawer_right, "field 'slidingDrawer_right'"), R.id.drawer_right, "field 'slidingDrawer_right'");
        target.slidingDrawer_bottom = (MultiDirectionSlidingDrawer) finder.castView((View) finder.findRequiredView(source, R.id.drawer_bottom, "field 'slidingDrawer_bottom'"), R.id.drawer_bottom, "field 'slidingDrawer_bottom'");
        // The field name and the id differ here: rv_address is the view with id
        // rv_classify_left_level_01, rv_hw_classify is level_02 and rv_hw_list is level_03.
        target.rv_address = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_classify_left_level_01, "field 'rv_address'"), R.id.rv_classify_left_level_01, "field 'rv_address'");
        target.rv_hw_classify = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_classify_left_level_02, "field 'rv_hw_classify'"), R.id.rv_classify_left_level_02, "field 'rv_hw_classify'");
        target.rv_hw_list = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_classify_left_level_03, "field 'rv_hw_list'"), R.id.rv_classify_left_level_03, "field 'rv_hw_list'");
        target.rv_layer = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycle_layer, "field 'rv_layer'"), R.id.recycle_layer, "field 'rv_layer'");
        // The six right-hand lists map one to one by number, so rv_right_01 to rv_right_06 are
        // rv_classify_right_level_01 to _06.
        target.rv_right_01 = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_classify_right_level_01, "field 'rv_right_01'"), R.id.rv_classify_right_level_01, "field 'rv_right_01'");
        target.rv_right_02 = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_classify_right_level_02, "field 'rv_right_02'"), R.id.rv_classify_right_level_02, "field 'rv_right_02'");
        target.rv_right_03 = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_classify_right_level_03, "field 'rv_right_03'"), R.id.rv_classify_right_level_03, "field 'rv_right_03'");
        target.rv_right_04 = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_classify_right_level_04, "field 'rv_right_04'"), R.id.rv_classify_right_level_04, "field 'rv_right_04'");
        target.rv_right_05 = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_classify_right_level_05, "field 'rv_right_05'"), R.id.rv_classify_right_level_05, "field 'rv_right_05'");
        target.rv_right_06 = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_classify_right_level_06, "field 'rv_right_06'"), R.id.rv_classify_right_level_06, "field 'rv_right_06'");
        // text_right_title is the only view that is both a field and a click target, so it is
        // looked up once and the same view is used for the cast and for the listener.
        View view = (View) finder.findRequiredView(source, R.id.text_right_title, "field 'tv_classify' and method 'OnClick'");
        target.tv_classify = (TextView) finder.castView(view, R.id.text_right_title, "field 'tv_classify'");
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier
        // debounced click is still pending on the main thread, and only then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in bind calls this same method with the clicked view, so OnClick
                // has to tell the buttons apart by the view it receives, for example by its id.
                target.OnClick(v);
            }
        });
        target.ev_search = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_search, "field 'ev_search'"), R.id.edit_search, "field 'ev_search'");
        target.ll_bottom_neibu = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_bottom_neibu, "field 'll_bottom_neibu'"), R.id.linear_bottom_neibu, "field 'll_bottom_neibu'");
        target.iv_show = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_show, "field 'iv_show'"), R.id.image_show, "field 'iv_show'");
        target.fm_view = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragment_view, "field 'fm_view'"), R.id.fragment_view, "field 'fm_view'");
        // The five SeekBars are only stored here; no change listeners are attached to them in
        // bind.
        target.seekBar_width = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.bar_make_width, "field 'seekBar_width'"), R.id.bar_make_width, "field 'seekBar_width'");
        target.seekBar_height = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.bar_make_height, "field 'seekBar_height'"), R.id.bar_make_height, "field 'seekBar_height'");
        target.seekBar_touming = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.bar_make_touming, "field 'seekBar_touming'"), R.id.bar_make_touming, "field 'seekBar_touming'");
        target.seekBar_light = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.bar_make_light, "field 'seekBar_light'"), R.id.bar_make_light, "field 'seekBar_light'");
        target.seekBar_size = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.bar_make_size, "field 'seekBar_size'"), R.id.bar_make_size, "field 'seekBar_size'");
        // From here on the views are looked up only to attach clicks, with no field stored, and
        // the local view variable is reused for each one. Each lookup is still required, so a
        // missing id fails bind.
        view = (View) finder.findRequiredView(source, R.id.text_click_sys_sucai, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_click_my_sucai, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_click_eraser, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_click_show, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_click_camera, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_click_save_scene, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_click_save_localhost, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_click_fanzhuan, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.image_search, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_click_cancel, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.image_clearn, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_click_sure, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.view_flag = null;
        target.slidingDrawer_left = null;
        target.slidingDrawer_right = null;
        target.slidingDrawer_bottom = null;
        target.rv_address = null;
        target.rv_hw_classify = null;
        target.rv_hw_list = null;
        target.rv_layer = null;
        target.rv_right_01 = null;
        target.rv_right_02 = null;
        target.rv_right_03 = null;
        target.rv_right_04 = null;
        target.rv_right_05 = null;
        target.rv_right_06 = null;
        target.tv_classify = null;
        target.ev_search = null;
        target.ll_bottom_neibu = null;
        target.iv_show = null;
        target.fm_view = null;
        target.seekBar_width = null;
        target.seekBar_height = null;
        target.seekBar_touming = null;
        target.seekBar_light = null;
        target.seekBar_size = null;
    }
}
