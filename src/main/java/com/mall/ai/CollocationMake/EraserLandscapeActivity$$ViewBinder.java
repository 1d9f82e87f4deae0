/*
 * Wires the eraser screen's views and click handlers into an EraserLandscapeActivity instance.
 * bind looks up six views by id and stores them in the target's fields. It then gives six
 * clickable views a debounced click listener, and all six call the same target.OnClick, which
 * switches on the view id. unbind clears only the six stored fields.
 */
package com.mall.ai.CollocationMake;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class EraserLandscapeActivity$$ViewBinder<T extends EraserLandscapeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the inflated layout, so every id used here
   * must exist there. The quoted text only labels the field or method in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_view, "field 'fm_view'");
    target.fm_view = finder.castView(view, R.id.fragment_view, "field 'fm_view'");
    view = finder.findRequiredView(source, R.id.image_base, "field 'iv_base'");
    target.iv_base = finder.castView(view, R.id.image_base, "field 'iv_base'");
    view = finder.findRequiredView(source, R.id.graffiti_view, "field 'graffiti_view'");
    target.graffiti_view = finder.castView(view, R.id.graffiti_view, "field 'graffiti_view'");
    view = finder.findRequiredView(source, R.id.drawer_right, "field 'slidingDrawer_right'");
    target.slidingDrawer_right = finder.castView(view, R.id.drawer_right, "field 'slidingDrawer_right'");
    view = finder.findRequiredView(source, R.id.bar_make_size, "field 'seekBar_size'");
    target.seekBar_size = finder.castView(view, R.id.bar_make_size, "field 'seekBar_size'");
    view = finder.findRequiredView(source, R.id.bar_eraser_touming, "field 'seekBar_touming'");
    target.seekBar_touming = finder.castView(view, R.id.bar_eraser_touming, "field 'seekBar_touming'");
    // All six click views share one handler. DebouncingOnClickListener drops clicks that follow
    // too closely after one it has just dispatched, so a rapid double tap runs OnClick once.
    view = finder.findRequiredView(source, R.id.text_click_show, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_click_save_scene, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_click_save_localhost, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_click_tool, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_undo, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_do, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Only the view fields are nulled; the click listeners attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.fm_view = null;
    target.iv_base = null;
    target.graffiti_view = null;
    target.slidingDrawer_right = null;
    target.seekBar_size = null;
    target.seekBar_touming = null;
  }
}
