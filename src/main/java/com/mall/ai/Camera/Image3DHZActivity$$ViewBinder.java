/*
 * Connects Image3DHZActivity's layout to its fields and its click handler. bind looks up each
 * required view in the source by resource id and casts it into the matching target field. It also
 * sends clicks on the back image, the scene text and the two buttons to the one target.OnClick
 * method. unbind nulls the five view fields, but the click listeners stay attached to their views.
 */
package com.mall.ai.Camera;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class Image3DHZActivity$$ViewBinder<T extends Image3DHZActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, and the description string names
   * the field or method in that error. So bind must run after the layout has been inflated.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_status, "field 'll_status'");
    target.ll_status = finder.castView(view, R.id.linear_status, "field 'll_status'");
    view = finder.findRequiredView(source, R.id.slidingdrawer, "field 'sliding'");
    target.sliding = finder.castView(view, R.id.slidingdrawer, "field 'sliding'");
    view = finder.findRequiredView(source, R.id.handle, "field 'iv_hand'");
    target.iv_hand = finder.castView(view, R.id.handle, "field 'iv_hand'");
    view = finder.findRequiredView(source, R.id.webview_content, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview_content, "field 'webView'");
    view = finder.findRequiredView(source, R.id.recycle_3dplay, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_3dplay, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.image_back, "method 'OnClick'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_changjing, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_01, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_02, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ll_status = null;
    target.sliding = null;
    target.iv_hand = null;
    target.webView = null;
    target.recyclerView = null;
  }
}
