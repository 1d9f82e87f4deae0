/*
 * Wires CalculationFabricActivity to its layout through ButterKnife. bind looks up each view by
 * id, casts it into the matching activity field, and attaches click listeners that all forward to
 * the activity's single OnClick method, which tells the views apart by id. Four views route
 * clicks: the commit button, the position chooser image, the mode label and the details link.
 * unbind nulls the nine view fields but leaves the listeners on the views.
 */
package com.mall.ai.Calculation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class CalculationFabricActivity$$ViewBinder<T extends CalculationFabricActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent from the inflated layout, and the quoted
        // description names the field in that error. castView then converts the result to the
        // field's type, so a layout whose view has another class fails here instead of at first
        // use.
        target.recyclerView_position = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycle_position_01, "field 'recyclerView_position'"), R.id.recycle_position_01, "field 'recyclerView_position'");
        target.ev_installation_position = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_installation_position_01, "field 'ev_installation_position'"), R.id.edit_installation_position_01, "field 'ev_installation_position'");
        target.ev_width = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_width_01, "field 'ev_width'"), R.id.edit_width_01, "field 'ev_width'");
        target.ev_height = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_height_01, "field 'ev_height'"), R.id.edit_height_01, "field 'ev_height'");
        target.ev_fold_multiple = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_fold_multiple_01, "field 'ev_fold_multiple'"), R.id.edit_fold_multiple_01, "field 'ev_fold_multiple'");
        target.radioGroup = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_check_open_mode_01, "field 'radioGroup'"), R.id.rg_check_open_mode_01, "field 'radioGroup'");
        target.radioGroup_rope = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_check_rope_01, "field 'radioGroup_rope'"), R.id.rg_check_rope_01, "field 'radioGroup_rope'");
        target.ev_remarks = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_remarks_01, "field 'ev_remarks'"), R.id.edit_remarks_01, "field 'ev_remarks'");
        target.tv_total_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_total_price, "field 'tv_total_price'"), R.id.text_total_price, "field 'tv_total_price'");
        // A single lookup serves both the button field and its click listener, so the description
        // names both.
        View view = (View) finder.findRequiredView(source, R.id.click_button, "field 'button_commit' and method 'OnClick'");
        target.button_commit = (Button) finder.castView(view, R.id.click_button, "field 'button_commit'");
        // ButterKnife's debouncing listener ignores a click that arrives while a previous one is
        // still being dispatched, so a quick double tap on commit reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        // These three views are only click targets; no field is assigned for them.
        View view_01 = (View) finder.findRequiredView(source, R.id.image_choose_position_01, "method 'OnClick'");
        view_01.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        View view_02 = (View) finder.findRequiredView(source, R.id.text_mode_01, "method 'OnClick'");
        view_02.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        View view_03 = (View) finder.findRequiredView(source, R.id.text_click_detail, "method 'OnClick'");
        view_03.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared here; the click listeners stay attached to the views.
        target.recyclerView_position = null;
        target.ev_installation_position = null;
        target.ev_width = null;
        target.ev_height = null;
        target.ev_fold_multiple = null;
        target.radioGroup = null;
        target.radioGroup_rope = null;
        target.ev_remarks = null;
        target.tv_total_price = null;
        target.button_commit = null;
    }
}
