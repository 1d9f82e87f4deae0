/*
 * Connects CalculationYarnActivity's layout to its view fields and its single click handler. bind
 * looks up each view by resource id in the given source, casts it into the matching field of the
 * target, and attaches debounced click listeners; unbind later clears those fields. All four
 * clickable views (the commit button and three others) forward to the same target.OnClick, which
 * tells them apart by view id. bind must run before the activity reads any bound field, because
 * the fields stay null until then.
 */
package com.mall.ai.Calculation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class CalculationYarnActivity$$ViewBinder<T extends CalculationYarnActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the description string, when the layout has no view with
    // this id. castView then converts the View to the declared type of the target field.
    view = finder.findRequiredView(source, R.id.image_show_02, "field 'iv_show_02'");
    target.iv_show_02 = finder.castView(view, R.id.image_show_02, "field 'iv_show_02'");
    view = finder.findRequiredView(source, R.id.recycle_position_02, "field 'recyclerView_position'");
    target.recyclerView_position = finder.castView(view, R.id.recycle_position_02, "field 'recyclerView_position'");
    view = finder.findRequiredView(source, R.id.edit_installation_position_02, "field 'ev_installation_position'");
    target.ev_installation_position = finder.castView(view, R.id.edit_installation_position_02, "field 'ev_installation_position'");
    view = finder.findRequiredView(source, R.id.edit_width_02, "field 'ev_width'");
    target.ev_width = finder.castView(view, R.id.edit_width_02, "field 'ev_width'");
    view = finder.findRequiredView(source, R.id.edit_height_02, "field 'ev_height'");
    target.ev_height = finder.castView(view, R.id.edit_height_02, "field 'ev_height'");
    view = finder.findRequiredView(source, R.id.edit_fold_multiple_02, "field 'ev_fold_multiple'");
    target.ev_fold_multiple = finder.castView(view, R.id.edit_fold_multiple_02, "field 'ev_fold_multiple'");
    view = finder.findRequiredView(source, R.id.rg_check_open_mode_02, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.rg_check_open_mode_02, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.rg_check_rope_02, "field 'radioGroup_rope'");
    target.radioGroup_rope = finder.castView(view, R.id.rg_check_rope_02, "field 'radioGroup_rope'");
    view = finder.findRequiredView(source, R.id.edit_remarks_02, "field 'ev_remarks'");
    target.ev_remarks = finder.castView(view, R.id.edit_remarks_02, "field 'ev_remarks'");
    view = finder.findRequiredView(source, R.id.text_total_price, "field 'tv_total_price'");
    target.tv_total_price = finder.castView(view, R.id.text_total_price, "field 'tv_total_price'");
    // One lookup serves both the button_commit field and its click listener, so the description
    // names both uses.
    view = finder.findRequiredView(source, R.id.click_button, "field 'button_commit' and method 'OnClick'");
    target.button_commit = finder.castView(view, R.id.click_button, "field 'button_commit'");
    // The debouncing listener passes the click on to OnClick, which switches on p0's id to pick
    // the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The position chooser, the mode text and the detail link get listeners only; the activity
    // keeps no field for them.
    view = finder.findRequiredView(source, R.id.image_choose_position_02, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_mode_02, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_click_detail, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the eleven fields assigned in bind are nulled here; the click listeners attached in bind
   * stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.iv_show_02 = null;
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
