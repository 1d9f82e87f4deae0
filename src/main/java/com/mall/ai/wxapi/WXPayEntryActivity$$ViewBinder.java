/*
 * Butter Knife binder that connects both pay-result buttons of a WXPayEntryActivity to its OnClick
 * method, which tells them apart by view id.
 */
package com.mall.ai.wxapi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class WXPayEntryActivity$$ViewBinder<T extends WXPayEntryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with an error naming the OnClick method if the layout has no button_pay_01;
    // button_pay_02 below is looked up the same way.
    view = finder.findRequiredView(source, R.id.button_pay_01, "method 'OnClick'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.button_pay_02, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  /**
   * Nothing to undo, since bind sets no fields on the target.
   */
  @Override public void unbind(T target) {
  }
}
