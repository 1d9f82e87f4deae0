/*
 * Connects the views of BRImage2DActivity's layout to the activity's fields, and sends clicks from
 * a fixed set of view ids into the activity's single OnClick method. bind looks up each id in the
 * given source and casts the view into the matching target field. For each clickable id it adds a
 * DebouncingOnClickListener that passes the clicked view on. unbind later sets the ten view fields
 * to null. bind must run before the activity uses any of these fields, so the activity calls
 * ButterKnife.bind right after setContentView.
 */
package com.mall.ai.Camera;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;
import com.mall.utils.MultiDirectionSlidingDrawer;


/**
 * The type bound lets the same binder accept BRImage2DActivity or any subclass of it as the
 * target.
 */
public class BRImage2DActivity$$ViewBinder<T extends BRImage2DActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView fails with the quoted description when an id is not in the inflated layout.
     * Every id listed here must therefore exist in the activity's layout, or binding stops at that
     * id.
     */
    @Override

    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        target.slidingDrawer_left=finder.castView(finder.findRequiredView(source,R.id.drawer_left,
                "field 'slidingDrawer_left'"),R.id.drawer_left,"field 'slidingDrawer_left'");

        View view;
        // image_show is both a field and a click source, so one lookup serves the cast and the
        // listener.
        view = finder.findRequiredView(source, R.id.image_show, "field 'iv_show' and method 'OnClick'");

        target.iv_show=finder.castView(view,R.id.image_show, "field 'iv_show'");

        // The debouncing listener drops rapid repeat clicks, so a double tap does not run OnClick
        // twice for one touch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.OnClick(p1);
            }
        });

        target.rv_hw_01=finder.castView(finder.findRequiredView(source,R.id.rv_hw_level_01,
                "field 'rv_hw_01'"),R.id.rv_hw_level_01,"field 'rv_hw_01'");
        target.rv_hw_02=finder.castView(finder.findRequiredView(source,R.id.rv_hw_level_02,
                "field 'rv_hw_02'"),R.id.rv_hw_level_02,"field 'rv_hw_02'");
        target.rv_hw_03=finder.castView(finder.findRequiredView(source,R.id.rv_hw_level_03,
                "field 'rv_hw_03'"),R.id.rv_hw_level_03,"field 'rv_hw_03'");
        target.rv_keyword=finder.castView(finder.findRequiredView(source,R.id.recycle_keyword,
                "field 'rv_keyword'"),R.id.recycle_keyword,"field 'rv_keyword'");

        target.ev_content=finder.castView(finder.findRequiredView(source,R.id.edit_search,
                "field 'ev_content'"),R.id.edit_search,"field 'ev_content'");

        target.seekBar_light=finder.castView(finder.findRequiredView(source,R.id.bar_image2d_light,
                "field 'seekBar_light'"),R.id.bar_image2d_light,"field 'seekBar_light'");

        target.seekBar_size=finder.castView(finder.findRequiredView(source,R.id.bar_image2d_size,
                "field 'seekBar_size'"),R.id.bar_image2d_size,"field 'seekBar_size'");

        target.ll_right=finder.castView(finder.findRequiredView(source,R.id.linear_right,
                "field 'll_right'"),R.id.linear_right,"field 'll_right'");

         // From here on, ids have no field and are only wired for clicks. OnClick tells them apart
         // by view.getId().
         view=finder.findRequiredView(source,R.id.image_open_left,"method 'OnClick'");
         view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p1) {
            target.OnClick(p1);
            }
        });

        view = finder.findRequiredView(source, R.id.text_2d_matrix, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

        @Override
        public void doClick(View v) {
        target.OnClick(v);}});

        view = finder.findRequiredView(source, R.id.text_save_local, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p1) {
                target.OnClick(p1);
            }
        });

        view = finder.findRequiredView(source, R.id.text_save_scene, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p1) {
                target.OnClick(p1);
            }
        });

        view = finder.findRequiredView(source, R.id.text_2d_back, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.OnClick(v);}});


        view = finder.findRequiredView(source, R.id.image_search, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.OnClick(v);}});

        //------------右侧--------------
        view = finder.findRequiredView(source, R.id.image_clearn, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.OnClick(v);}});

        view = finder.findRequiredView(source, R.id.text_click_cancel, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.OnClick(v);}});

        view = finder.findRequiredView(source, R.id.text_click_ai, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.OnClick(v);}});

        view = finder.findRequiredView(source, R.id.button_generate, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.OnClick(v);}});

        view = finder.findRequiredView(source, R.id.text_click_recover, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.OnClick(v);}});
        }

        /**
         * Only the fields that bind assigned are cleared. The click listeners stay attached to
         * their views.
         */
        @Override
        public void unbind(T target) {
            target.slidingDrawer_left=null;
            target.iv_show=null;
            target.rv_hw_01=null;
            target.rv_hw_02=null;
            target.rv_hw_03=null;
            target.rv_keyword=null;
            target.ev_content=null;
            target.seekBar_light=null;
            target.seekBar_size=null;
            target.ll_right=null;
            }
    }
