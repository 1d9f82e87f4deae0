/*
 * Wires a CustomCountView2 to its layout. findRequiredView fails if tv_number, tv_add or tv_sub is
 * absent, tv_number is cast into the tvNumber field, and clicks on the two buttons go through
 * debounced listeners to the target's single onClick.
 */
package com.mall.utils;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class CustomCountView2$$ViewBinder<T extends CustomCountView2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sub, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops the tvNumber reference; the listeners set in bind are left in place.
   */
  @Override public void unbind(T target) {
    target.tvNumber = null;
  }
}
