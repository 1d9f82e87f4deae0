/*
 * Connects Main3Activity's poly and iv_show views, sends button_open clicks to Clicked_1 and
 * button_bitmap clicks to Clicked_2, and clears both fields in unbind.
 */
package com.mall.ai.Camera;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class Main3Activity$$ViewBinder<T extends Main3Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks R.id.poly, so a missing view is reported at
    // bind time by field name.
    view = finder.findRequiredView(source, R.id.poly, "field 'poly'");
    target.poly = finder.castView(view, R.id.poly, "field 'poly'");
    view = finder.findRequiredView(source, R.id.image_show, "field 'iv_show'");
    target.iv_show = finder.castView(view, R.id.image_show, "field 'iv_show'");
    view = finder.findRequiredView(source, R.id.button_open, "method 'Clicked_1'");
    // The debouncing listener drops clicks that arrive while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Clicked_1(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_bitmap, "method 'Clicked_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Clicked_2(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.poly = null;
    target.iv_show = null;
  }
}
