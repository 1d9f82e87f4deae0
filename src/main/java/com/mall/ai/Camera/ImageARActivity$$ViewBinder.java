/*
 * Connects ImageARActivity's three view fields and its button clicks to the layout. bind looks up
 * each id in source, casts the view into the matching field and sends five buttons to the single
 * OnClick method, which tells them apart by view id. unbind clears the three fields.
 */
package com.mall.ai.Camera;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class ImageARActivity$$ViewBinder<T extends ImageARActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in source, and the quoted text names the field in
    // that error. A layout without R.id.poly therefore fails at bind time, not later as a null
    // field.
    view = finder.findRequiredView(source, R.id.poly, "field 'setPolyToPoly'");
    target.setPolyToPoly = finder.castView(view, R.id.poly, "field 'setPolyToPoly'");
    view = finder.findRequiredView(source, R.id.camera, "field 'camera'");
    target.camera = finder.castView(view, R.id.camera, "field 'camera'");
    view = finder.findRequiredView(source, R.id.image_contnt, "field 'iv_content'");
    target.iv_content = finder.castView(view, R.id.image_contnt, "field 'iv_content'");
    view = finder.findRequiredView(source, R.id.button_start, "method 'OnClick'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so one tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_light, "method 'OnClick'");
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
   * Only the field references are cleared. The click listeners set in bind stay on their views and
   * still point at target.
   */
  @Override public void unbind(T target) {
    target.setPolyToPoly = null;
    target.camera = null;
    target.iv_content = null;
  }
}
