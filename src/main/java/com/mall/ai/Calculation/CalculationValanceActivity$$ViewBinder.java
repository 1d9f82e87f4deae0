/*
 * Connects CalculationValanceActivity to its layout. bind looks up each required view by id and
 * casts it into the matching activity field. It also attaches debounced click listeners that all
 * forward to the activity's single OnClick method, which tells the views apart by id. unbind
 * clears the same fields afterwards. The fields are assigned only here, so bind must run before
 * the activity reads any of them.
 */
package com.mall.ai.Calculation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class CalculationValanceActivity$$ViewBinder<T extends CalculationValanceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with a message naming the field when the id is missing from the
        // layout, so a layout change that drops one of these views shows up at bind time rather
        // than as a null field later.
        target.iv_show_03 = finder.castView((View) finder.findRequiredView(source, R.id.image_show_03, "field 'iv_show_03'"), R.id.image_show_03, "field 'iv_show_03'");
        target.ev_width_03 = finder.castView((View) finder.findRequiredView(source, R.id.edit_width_03, "field 'ev_width_03'"), R.id.edit_width_03, "field 'ev_width_03'");
        target.ev_width_03_left = finder.castView((View) finder.findRequiredView(source, R.id.edit_width_03_left, "field 'ev_width_03_left'"), R.id.edit_width_03_left, "field 'ev_width_03_left'");
        target.ev_width_03_right = finder.castView((View) finder.findRequiredView(source, R.id.edit_width_03_right, "field 'ev_width_03_right'"), R.id.edit_width_03_right, "field 'ev_width_03_right'");
        target.ev_height_03 = finder.castView((View) finder.findRequiredView(source, R.id.edit_height_03, "field 'ev_height_03'"), R.id.edit_height_03, "field 'ev_height_03'");
        target.ev_installation_position = finder.castView((View) finder.findRequiredView(source, R.id.edit_installation_position_03, "field 'ev_installation_position'"), R.id.edit_installation_position_03, "field 'ev_installation_position'");
        target.ev_remarks = finder.castView((View) finder.findRequiredView(source, R.id.edit_remarks_03, "field 'ev_remarks'"), R.id.edit_remarks_03, "field 'ev_remarks'");
        target.tv_total_price = finder.castView((View) finder.findRequiredView(source, R.id.text_total_price, "field 'tv_total_price'"), R.id.text_total_price, "field 'tv_total_price'");
        // The commit button is looked up once and used for both the field and the click listener,
        // which is why its description names both uses.
        View view = (View) finder.findRequiredView(source, R.id.click_button, "field 'button_commit' and method 'OnClick'");
        target.button_commit = finder.castView(view, R.id.click_button, "field 'button_commit'");
        // DebouncingOnClickListener drops clicks that arrive before the previous click has
        // finished dispatching, which guards against a double tap on commit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.image_choose_position_03, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.text_add_valance_03, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.text_mode_03, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.text_click_detail, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    /**
     * Clears exactly the nine fields assigned in bind; the click-only views were never stored, so
     * there is nothing to clear for them.
     */
    @Override
    public void unbind(T target) {
        target.iv_show_03 = null;
        target.ev_width_03 = null;
        target.ev_width_03_left = null;
        target.ev_width_03_right = null;
        target.ev_height_03 = null;
        target.ev_installation_position = null;
        target.ev_remarks = null;
        target.tv_total_price = null;
        target.button_commit = null;
    }
}
