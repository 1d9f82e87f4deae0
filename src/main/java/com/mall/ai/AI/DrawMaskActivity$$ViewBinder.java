/*
 * Binds the nine view fields of DrawMaskActivity from its inflated layout and routes clicks on
 * eight of the views to the activity's single OnClick method. bind runs once with the activity as
 * both target and source, and unbind later clears the same fields. Each lookup uses
 * findRequiredView, so a layout that lacks one of these ids fails at bind time, not at first use.
 */
package com.mall.ai.AI;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

/**
 * The type parameter lets the same binder serve DrawMaskActivity or any subclass, with fields
 * written straight onto the target.
 */
public class DrawMaskActivity$$ViewBinder<T extends com.mall.ai.AI.DrawMaskActivity>

        implements ButterKnife.ViewBinder<T> {

    @Override

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // castView converts the found View to the field's declared type, here Magnifier_AI_Layout,
        // and the quoted text names the field in the error that is raised if the id is absent.
        target.fm_view = finder.castView((View) finder.findRequiredView(source, R.id.fragment_view, "field 'fm_view'"), R.id.fragment_view, "field 'fm_view'");

        target.iv_base = finder.castView((View) finder.findRequiredView(source, R.id.image_base, "field 'iv_base'"), R.id.image_base, "field 'iv_base'");

        target.graffiti_view = finder.castView((View) finder.findRequiredView(source, R.id.graffiti_view, "field 'graffiti_view'"), R.id.graffiti_view, "field 'graffiti_view'");

        // One local View is reused for every lookup that also needs a click listener, so each view
        // is found only once.
        View view;

        // This view is both stored in a field and wired for clicks, so the description names both
        // uses.
        view = (View) finder.findRequiredView(source, R.id.image_click_smear, "field 'iv_click_smear' and method 'OnClick'");

        target.iv_click_smear = finder.castView(view, R.id.image_click_smear, "field 'iv_click_smear'");

        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a
        // double tap does not run the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View view) {

                target.OnClick(view);

            }

        });

        view = (View) finder.findRequiredView(source, R.id.image_click_eraser, "field 'iv_click_eraser' and method 'OnClick'");

        target.iv_click_eraser = finder.castView(view, R.id.image_click_eraser, "field 'iv_click_eraser'");

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View view) {

                target.OnClick(view);

            }

        });

        target.seekbar_size = finder.castView((View) finder.findRequiredView(source, R.id.seekBar_size, "field 'seekbar_size'"), R.id.seekBar_size, "field 'seekbar_size'");

        target.rv_img_contnet = finder.castView((View) finder.findRequiredView(source, R.id.relative_content, "field 'rv_img_contnet'"), R.id.relative_content, "field 'rv_img_contnet'");

        target.iv_result = finder.castView((View) finder.findRequiredView(source, R.id.image_result, "field 'iv_result'"), R.id.image_result, "field 'iv_result'");

        target.ev_prompt = finder.castView((View) finder.findRequiredView(source, R.id.edit_prompt_text, "field 'ev_prompt'"), R.id.edit_prompt_text, "field 'ev_prompt'");

        // Undo, redo, choose image, make, download and generate are wired only for clicks and get
        // no field, so unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.btn_undo, "method 'OnClick'");

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View view) {

                target.OnClick(view);

            }

        });

        view = (View) finder.findRequiredView(source, R.id.btn_do, "method 'OnClick'");

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View view) {

                target.OnClick(view);

            }

        });

        view = (View) finder.findRequiredView(source, R.id.btn_choose_img, "method 'OnClick'");

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View view) {

                target.OnClick(view);

            }

        });

        view = (View) finder.findRequiredView(source, R.id.image_make, "method 'OnClick'");

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View view) {

                target.OnClick(view);

            }

        });

        view = (View) finder.findRequiredView(source, R.id.btn_down, "method 'OnClick'");

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View view) {

                target.OnClick(view);

            }

        });

        view = (View) finder.findRequiredView(source, R.id.button_click, "method 'OnClick'");

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View view) {

                target.OnClick(view);

            }

        });

    }

    @Override

    public void unbind(T target) {
        // Only the fields are nulled; the click listeners stay attached to the views until the
        // views themselves are released.
        target.fm_view = null;
        target.iv_base = null;
        target.graffiti_view = null;
        target.iv_click_smear = null;
        target.iv_click_eraser = null;
        target.seekbar_size = null;
        target.rv_img_contnet = null;
        target.iv_result = null;
        target.ev_prompt = null;
    }

}
