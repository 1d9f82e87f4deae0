/*
 * Connects ImageDiscernActivity's camera and iv_content fields and routes the start, switch,
 * choose-photo and back buttons to OnClick, which branches on the view id. unbind clears only the
 * two fields.
 */
package com.mall.ai.Camera;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class ImageDiscernActivity$$ViewBinder<T extends ImageDiscernActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.camera, "field 'camera'");
    target.camera = finder.castView(view, R.id.camera, "field 'camera'");
    // R.id.image_contnt is the id the activity makes visible when a captured or picked bitmap is
    // shown, so this field and that id refer to the same view.
    view = finder.findRequiredView(source, R.id.image_contnt, "field 'iv_content'");
    target.iv_content = finder.castView(view, R.id.image_contnt, "field 'iv_content'");
    view = finder.findRequiredView(source, R.id.button_start, "method 'OnClick'");
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_qiehuan, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_choose_photo, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_discern_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * After this, camera and iv_content are null, so nothing that reads them may run. The click
   * listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.camera = null;
    target.iv_content = null;
  }
}
