/*
 * Connects PhotoTemplateActivity's view fields to the inflated layout and sends clicks to its
 * OnClick method. bind looks up each id in source through the Finder, casts the view to the
 * field's widget type and stores it on target. The Clone button and the twelve template image
 * views also get a listener that passes the clicked view on to target.OnClick, where the view's id
 * decides the action. unbind sets every field back to null, so it belongs after bind, and the
 * activity must not use these fields once it has run.
 */
package com.mall.ai.Photo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

/**
 * Typed on any PhotoTemplateActivity subtype T, so the same field writes and OnClick calls work
 * for subclasses too.
 */
public class PhotoTemplateActivity$$ViewBinder<T extends PhotoTemplateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with this description when the id is missing from source, so a
        // layout without any of these ids stops bind at that lookup; the text names both the field
        // and the method so the message points at what needed it.
        View view = (View) finder.findRequiredView(source, R.id.button_clone, "field 'but_clone' and method 'OnClick'");
        // The found View is kept in view so that the listener below attaches to the same object
        // that castView checked as a Button and stored in the field.
        target.but_clone = (Button) finder.castView(view, R.id.button_clone, "field 'but_clone'");
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // dispatched, so a quick double tap on Clone reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view itself is passed on, not the field, because OnClick tells its
                // sources apart by getId.
                target.OnClick(clicked);
            }
        });
        // Containers and text fields take no clicks, so lookup and cast are nested in one
        // expression and only the field is assigned.
        target.ll_template_01 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_template_01, "field 'll_template_01'"), R.id.linear_template_01, "field 'll_template_01'");
        target.ll_template_02 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_template_02, "field 'll_template_02'"), R.id.linear_template_02, "field 'll_template_02'");
        target.ll_template_03 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_template_03, "field 'll_template_03'"), R.id.linear_template_03, "field 'll_template_03'");
        target.ll_template_04 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_template_04, "field 'll_template_04'"), R.id.linear_template_04, "field 'll_template_04'");
        // Each template group is bound in the same order: its EditText first, then its three
        // ImageViews, each with a listener.
        target.ev_01 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_photo_template_01, "field 'ev_01'"), R.id.edit_photo_template_01, "field 'ev_01'");
        // view is reused for every clickable lookup; each listener captures only target, so
        // reassigning view here leaves the earlier listeners unchanged.
        view = (View) finder.findRequiredView(source, R.id.image_photo_template_01_01, "field 'iv_01_01' and method 'OnClick'");
        target.iv_01_01 = (ImageView) finder.castView(view, R.id.image_photo_template_01_01, "field 'iv_01_01'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.image_photo_template_01_02, "field 'iv_01_02' and method 'OnClick'");
        target.iv_01_02 = (ImageView) finder.castView(view, R.id.image_photo_template_01_02, "field 'iv_01_02'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.image_photo_template_01_03, "field 'iv_01_03' and method 'OnClick'");
        target.iv_01_03 = (ImageView) finder.castView(view, R.id.image_photo_template_01_03, "field 'iv_01_03'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.ev_02 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_photo_template_02, "field 'ev_02'"), R.id.edit_photo_template_02, "field 'ev_02'");
        view = (View) finder.findRequiredView(source, R.id.image_photo_template_02_01, "field 'iv_02_01' and method 'OnClick'");
        target.iv_02_01 = (ImageView) finder.castView(view, R.id.image_photo_template_02_01, "field 'iv_02_01'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.image_photo_template_02_02, "field 'iv_02_02' and method 'OnClick'");
        target.iv_02_02 = (ImageView) finder.castView(view, R.id.image_photo_template_02_02, "field 'iv_02_02'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.image_photo_template_02_03, "field 'iv_02_03' and method 'OnClick'");
        target.iv_02_03 = (ImageView) finder.castView(view, R.id.image_photo_template_02_03, "field 'iv_02_03'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.ev_03 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_photo_template_03, "field 'ev_03'"), R.id.edit_photo_template_03, "field 'ev_03'");
        view = (View) finder.findRequiredView(source, R.id.image_photo_template_03_01, "field 'iv_03_01' and method 'OnClick'");
        target.iv_03_01 = (ImageView) finder.castView(view, R.id.image_photo_template_03_01, "field 'iv_03_01'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.image_photo_template_03_02, "field 'iv_03_02' and method 'OnClick'");
        target.iv_03_02 = (ImageView) finder.castView(view, R.id.image_photo_template_03_02, "field 'iv_03_02'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.image_photo_template_03_03, "field 'iv_03_03' and method 'OnClick'");
        target.iv_03_03 = (ImageView) finder.castView(view, R.id.image_photo_template_03_03, "field 'iv_03_03'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        // Template 4 ends the list; onCreate resizes its image views only after this binding has
        // filled the fields.
        target.ev_04 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_photo_template_04, "field 'ev_04'"), R.id.edit_photo_template_04, "field 'ev_04'");
        view = (View) finder.findRequiredView(source, R.id.image_photo_template_04_01, "field 'iv_04_01' and method 'OnClick'");
        target.iv_04_01 = (ImageView) finder.castView(view, R.id.image_photo_template_04_01, "field 'iv_04_01'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.image_photo_template_04_02, "field 'iv_04_02' and method 'OnClick'");
        target.iv_04_02 = (ImageView) finder.castView(view, R.id.image_photo_template_04_02, "field 'iv_04_02'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.image_photo_template_04_03, "field 'iv_04_03' and method 'OnClick'");
        target.iv_04_03 = (ImageView) finder.castView(view, R.id.image_photo_template_04_03, "field 'iv_04_03'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    /**
     * Releases the activity's references to the view tree; the listeners set in bind stay on the
     * views and still point at target.
     */
    @Override
    public void unbind(T target) {
        target.but_clone = null;
        target.ll_template_01 = null;
        target.ll_template_02 = null;
        target.ll_template_03 = null;
        target.ll_template_04 = null;
        target.ev_01 = null;
        target.iv_01_01 = null;
        target.iv_01_02 = null;
        target.iv_01_03 = null;
        target.ev_02 = null;
        target.iv_02_01 = null;
        target.iv_02_02 = null;
        target.iv_02_03 = null;
        target.ev_03 = null;
        target.iv_03_01 = null;
        target.iv_03_02 = null;
        target.iv_03_03 = null;
        target.ev_04 = null;
        target.iv_04_01 = null;
        target.iv_04_02 = null;
        target.iv_04_03 = null;
    }
}
