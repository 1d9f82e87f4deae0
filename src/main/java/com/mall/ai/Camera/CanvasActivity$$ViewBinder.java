/*
 * Connects CanvasActivity to its layout through ButterKnife. bind looks up image_show for the
 * image field and routes five buttons to the activity's OnClick, and unbind clears the field.
 * findRequiredView throws if a listed id is missing from the layout, so the layout and these ids
 * must stay in step.
 */
package com.mall.ai.Camera;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class CanvasActivity$$ViewBinder<T extends CanvasActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_show, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.image_show, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.button_alpha, "method 'OnClick'");
    // DebouncingOnClickListener drops a click that comes right after another one on any debounced
    // view, so rapid taps don't start overlapping runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button_translation, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button_xuanzhuan, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button_scale_reduce, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button_scale_increase, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the field is cleared; the click listeners stay on the views.
    target.mImageView = null;
  }
}
