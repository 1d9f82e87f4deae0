/*
 * Connects the calculation screen's layout to its activity. bind looks up each required view in
 * the source by id and casts it into the matching field of the target. It also gives six clickable
 * views a debounced listener that forwards the click to the target's single OnClick(View) method,
 * which tells the views apart by id. unbind clears the eleven fields again. bind must run after
 * the target's layout is in place, because every lookup is required and fails on a missing id.
 */
package com.mall.ai.Calculation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class CalculationActivity$$ViewBinder<T extends com.mall.ai.Calculation.CalculationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws when the id is absent, and the quoted description names the
   * field or method in that message. castView then converts the found view to the field's declared
   * type, e.g. the RecyclerView for recyclerView_position.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_position, "field 'recyclerView_position'");
    target.recyclerView_position = finder.castView(view, R.id.recycle_position, "field 'recyclerView_position'");
    view = finder.findRequiredView(source, R.id.rg_check, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.rg_check, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.rg_check_rope, "field 'radioGroup_rope'");
    target.radioGroup_rope = finder.castView(view, R.id.rg_check_rope, "field 'radioGroup_rope'");
    view = finder.findRequiredView(source, R.id.edit_installation_position, "field 'ev_installation_position'");
    target.ev_installation_position = finder.castView(view, R.id.edit_installation_position, "field 'ev_installation_position'");
    view = finder.findRequiredView(source, R.id.edit_width, "field 'ev_width'");
    target.ev_width = finder.castView(view, R.id.edit_width, "field 'ev_width'");
    view = finder.findRequiredView(source, R.id.edit_height, "field 'ev_height'");
    target.ev_height = finder.castView(view, R.id.edit_height, "field 'ev_height'");
    view = finder.findRequiredView(source, R.id.edit_fold_multiple, "field 'ev_fold_multiple'");
    target.ev_fold_multiple = finder.castView(view, R.id.edit_fold_multiple, "field 'ev_fold_multiple'");
    view = finder.findRequiredView(source, R.id.edit_remarks, "field 'ev_remarks'");
    target.ev_remarks = finder.castView(view, R.id.edit_remarks, "field 'ev_remarks'");
    view = finder.findRequiredView(source, R.id.text_total_price, "field 'tv_total_price'");
    target.tv_total_price = finder.castView(view, R.id.text_total_price, "field 'tv_total_price'");
    view = finder.findRequiredView(source, R.id.click_button, "field 'button_commit' and method 'OnClick'");
    target.button_commit = finder.castView(view, R.id.click_button, "field 'button_commit'");
    // Butter Knife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been handled. A fast double tap on the commit button therefore reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.text_mode, "field 'tv_mode' and method 'OnClick'");
    target.tv_mode = finder.castView(view, R.id.text_mode, "field 'tv_mode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.OnClick(clickedView);
      }
    });
    // These four views are bound only for clicks and have no field on the target. unbind leaves
    // them and their listeners untouched.
    view = finder.findRequiredView(source, R.id.image_choose_position, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.text_style, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.text_add_valance, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.text_click_detail, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.OnClick(clickedView);
      }
    });
  }

  /**
   * Only the fields are set back to null; the listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView_position = null;
    target.radioGroup = null;
    target.radioGroup_rope = null;
    target.ev_installation_position = null;
    target.ev_width = null;
    target.ev_height = null;
    target.ev_fold_multiple = null;
    target.ev_remarks = null;
    target.tv_total_price = null;
    target.button_commit = null;
    target.tv_mode = null;
  }
}
