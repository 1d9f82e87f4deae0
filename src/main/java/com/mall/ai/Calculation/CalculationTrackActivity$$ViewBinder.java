/*
 * Connects a CalculationTrackActivity to its inflated layout. bind looks up each required view by
 * resource id, casts the views kept as fields and stores them on the target, and sends clicks on
 * four views to the target's single OnClick method. unbind later clears the stored view fields.
 */
package com.mall.ai.Calculation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class CalculationTrackActivity$$ViewBinder<T extends CalculationTrackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error when the id is missing from the layout; the quoted
    // description only labels that error, and castView uses it the same way when the view has an
    // unexpected type.
    view = finder.findRequiredView(source, R.id.image_show_04, "field 'iv_show_04'");
    target.iv_show_04 = (ImageView) finder.castView(view, R.id.image_show_04, "field 'iv_show_04'");
    view = finder.findRequiredView(source, R.id.edit_width_04, "field 'ev_width'");
    target.ev_width = (EditText) finder.castView(view, R.id.edit_width_04, "field 'ev_width'");
    view = finder.findRequiredView(source, R.id.edit_installation_position_04, "field 'ev_installation_position'");
    target.ev_installation_position = (EditText) finder.castView(view, R.id.edit_installation_position_04, "field 'ev_installation_position'");
    view = finder.findRequiredView(source, R.id.edit_remarks_04, "field 'ev_remarks'");
    target.ev_remarks = (EditText) finder.castView(view, R.id.edit_remarks_04, "field 'ev_remarks'");
    view = finder.findRequiredView(source, R.id.text_total_price, "field 'tv_total_price'");
    target.tv_total_price = (TextView) finder.castView(view, R.id.text_total_price, "field 'tv_total_price'");
    // The submit button is the only view that is both stored as a field and given a click
    // listener, so its description names both uses.
    view = finder.findRequiredView(source, R.id.click_button, "field 'button_commit' and method 'OnClick'");
    target.button_commit = (Button) finder.castView(view, R.id.click_button, "field 'button_commit'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The remaining three views are looked up only to attach listeners and are not kept on the
    // target, so OnClick tells them apart by view id.
    view = finder.findRequiredView(source, R.id.text_add_track_04, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_choose_position_04, "method 'OnClick'");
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
   * Clears only the six view fields set in bind; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.iv_show_04 = null;
    target.ev_width = null;
    target.ev_installation_position = null;
    target.ev_remarks = null;
    target.tv_total_price = null;
    target.button_commit = null;
  }
}
