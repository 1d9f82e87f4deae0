/*
 * Connects the views and click handlers of DeviseVerticalActivity to its layout. bind looks up
 * five required views by resource id in source, casts each into the matching field of target, and
 * gives three buttons a debouncing click listener that forwards to target.OnClick. unbind sets
 * those five fields back to null, while the click listeners stay attached to their views.
 */
package com.mall.ai.Camera;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class DeviseVerticalActivity$$ViewBinder<T extends DeviseVerticalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source; the quoted string only names the
    // field or method in that failure message.
    view = finder.findRequiredView(source, R.id.drawer_right, "field 'slidingDrawer_right'");
    target.slidingDrawer_right = finder.castView(view, R.id.drawer_right, "field 'slidingDrawer_right'");
    view = finder.findRequiredView(source, R.id.image_show, "field 'iv_show'");
    target.iv_show = finder.castView(view, R.id.image_show, "field 'iv_show'");
    view = finder.findRequiredView(source, R.id.fragment_view, "field 'fm_view'");
    target.fm_view = finder.castView(view, R.id.fragment_view, "field 'fm_view'");
    view = finder.findRequiredView(source, R.id.recycle_layer, "field 'rv_layer'");
    target.rv_layer = finder.castView(view, R.id.recycle_layer, "field 'rv_layer'");
    view = finder.findRequiredView(source, R.id.linear_right, "field 'll_right'");
    target.ll_right = finder.castView(view, R.id.linear_right, "field 'll_right'");
    view = finder.findRequiredView(source, R.id.text_devise_camera, "method 'OnClick'");
    // DebouncingOnClickListener drops a repeat tap that arrives before the click in progress has
    // been handled, so one quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_toolbor_right, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_devise_scene, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity must not touch these fields until bind runs again.
    target.slidingDrawer_right = null;
    target.iv_show = null;
    target.fm_view = null;
    target.rv_layer = null;
    target.ll_right = null;
  }
}
