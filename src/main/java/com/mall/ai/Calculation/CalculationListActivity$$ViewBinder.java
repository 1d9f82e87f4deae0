/*
 * Connects CalculationListActivity to its layout. bind looks up each required view by id in source
 * and casts four of them into the activity's fields. It routes clicks on five views, including the
 * commit button, to the activity's single OnClick method through DebouncingOnClickListener
 * wrappers. unbind clears only those four fields.
 */
package com.mall.ai.Calculation;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class CalculationListActivity$$ViewBinder<T extends com.mall.ai.Calculation.CalculationListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so a missing id stops binding with the quoted description
    // naming the field or method.
    view = finder.findRequiredView(source, R.id.linear_list_content, "field 'll_list'");
    target.ll_list = finder.castView(view, R.id.linear_list_content, "field 'll_list'");
    view = finder.findRequiredView(source, R.id.nested_scrollow, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.nested_scrollow, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.text_total_price, "field 'tv_total_price'");
    target.tv_total_price = finder.castView(view, R.id.text_total_price, "field 'tv_total_price'");
    // The commit button needs one lookup for two purposes: it is stored in button_commit and also
    // given the click listener.
    view = finder.findRequiredView(source, R.id.click_button, "field 'button_commit' and method 'OnClick'");
    target.button_commit = finder.castView(view, R.id.click_button, "field 'button_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These four views are never stored on the target. They exist here only so their clicks reach
    // OnClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.text_click_add_chuangsha, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_click_add_liantou, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_click_add_guidao, "method 'OnClick'");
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
   * Only the four stored fields are nulled. The listener-only views were never kept on the target,
   * so nothing else needs clearing.
   */
  @Override
  public void unbind(T target) {
    target.ll_list = null;
    target.scrollView = null;
    target.tv_total_price = null;
    target.button_commit = null;
  }
}
