/*
 * Connects an Image3DVerticalUpdateAllActivity to its layout. bind looks up each required view by
 * id and casts it into the matching activity field. It also attaches debouncing click listeners to
 * five views, and every one of them forwards to the activity's single OnClick method, which
 * branches on the view id. unbind nulls the view fields again so the activity stops holding those
 * views.
 */
package com.mall.ai.Camera;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class Image3DVerticalUpdateAllActivity$$ViewBinder<T extends Image3DVerticalUpdateAllActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout missing any of these ids fails here
   * instead of leaving a null field. The quoted text names the field or method in that failure
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slidingdrawer, "field 'sliding'");
    target.sliding = finder.castView(view, R.id.slidingdrawer, "field 'sliding'");
    view = finder.findRequiredView(source, R.id.handle, "field 'iv_hand'");
    target.iv_hand = finder.castView(view, R.id.handle, "field 'iv_hand'");
    view = finder.findRequiredView(source, R.id.webview_content, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview_content, "field 'webView'");
    view = finder.findRequiredView(source, R.id.recycle_2dplay, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_2dplay, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.recycle_2dplay_classify, "field 'rv_classify'");
    target.rv_classify = finder.castView(view, R.id.recycle_2dplay_classify, "field 'rv_classify'");
    view = finder.findRequiredView(source, R.id.fragment_head, "field 'fm_head'");
    target.fm_head = finder.castView(view, R.id.fragment_head, "field 'fm_head'");
    view = finder.findRequiredView(source, R.id.bar_image2d_light, "field 'seekBar_light'");
    target.seekBar_light = finder.castView(view, R.id.bar_image2d_light, "field 'seekBar_light'");
    view = finder.findRequiredView(source, R.id.bar_image2d_size, "field 'seekBar_size'");
    target.seekBar_size = finder.castView(view, R.id.bar_image2d_size, "field 'seekBar_size'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'ev_content'");
    target.ev_content = finder.castView(view, R.id.edit_search, "field 'ev_content'");
    // The five clickable ids share one handler. DebouncingOnClickListener ignores clicks that
    // arrive in quick succession, so a fast double tap on back or save gives one OnClick call.
    view = finder.findRequiredView(source, R.id.image_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_save, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.image_search, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.image_clearn, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_click_cancel, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Only the nine view fields are cleared here; the click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.sliding = null;
    target.iv_hand = null;
    target.webView = null;
    target.recyclerView = null;
    target.rv_classify = null;
    target.fm_head = null;
    target.seekBar_light = null;
    target.seekBar_size = null;
    target.ev_content = null;
  }
}
