/*
 * Connects Main4Activity's image view and seek bar and sends button_load_img clicks to
 * Clicked_goSearch. The seek bar's change listener is set by the activity, not here.
 */
package com.mall.ai.Camera;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class Main4Activity$$ViewBinder<T extends Main4Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // image_load01 becomes iv_show, which both the Glide load and the seek-bar scaling draw into.
    view = finder.findRequiredView(source, R.id.image_load01, "field 'iv_show'");
    target.iv_show = finder.castView(view, R.id.image_load01, "field 'iv_show'");
    view = finder.findRequiredView(source, R.id.bar_yjchange_size, "field 'seekBar_size'");
    target.seekBar_size = finder.castView(view, R.id.bar_yjchange_size, "field 'seekBar_size'");
    view = finder.findRequiredView(source, R.id.button_load_img, "method 'Clicked_goSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Clicked_goSearch(p0);
      }
    });
  }

  /**
   * Clears both fields. The click listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.iv_show = null;
    target.seekBar_size = null;
  }
}
