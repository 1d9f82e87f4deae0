/*
 * Binds BackRemoveActivity's preview ImageView to image_base and sends clicks on the crop, save
 * and remove views to the activity's single OnClick, which tells them apart by view id.
 */
package com.mall.ai.Material;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class BackRemoveActivity$$ViewBinder<T extends BackRemoveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.image_base, "field 'iv_show'");
    target.iv_show = (ImageView) finder.castView(view, R.id.image_base, "field 'iv_show'");
    // Each listener is a DebouncingOnClickListener, so a repeat tap that arrives before the
    // previous click is handled is dropped. unbind clears only iv_show, because the listeners
    // belong to the views themselves.
    view = (View) finder.findRequiredView(source, R.id.text_click_crop, "method 'OnClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.text_click_save, "method 'OnClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.text_click_remove, "method 'OnClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv_show = null;
  }
}
