/*
 * Connects the fields of the 3D full-scene restyling activity to views in its inflated layout, and
 * routes clicks on four views to the activity's OnClick method. bind finds each required view by
 * resource id, casts it to the field's type and stores it on the target, and unbind later sets
 * those same fields back to null. bind must run before the activity touches any bound field, which
 * the activity ensures by calling ButterKnife.bind right after setContentView.
 */
package com.mall.ai.Camera;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class BRImage3DUpdateAllSceneActivity$$ViewBinder<T extends BRImage3DUpdateAllSceneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its quoted description when source lacks the id, so a
   * layout that loses one of these ids stops binding at that point rather than leaving a null
   * field. The single local variable is reused for every lookup, so each click listener must be
   * attached before the next lookup replaces it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_left, "field 'slidingDrawer_left'");
    target.slidingDrawer_left = finder.castView(view, R.id.drawer_left, "field 'slidingDrawer_left'");
    view = finder.findRequiredView(source, R.id.drawer_right, "field 'slidingDrawer_right'");
    target.slidingDrawer_right = finder.castView(view, R.id.drawer_right, "field 'slidingDrawer_right'");
    view = finder.findRequiredView(source, R.id.drawer_bottom, "field 'slidingDrawer_bottom'");
    target.slidingDrawer_bottom = finder.castView(view, R.id.drawer_bottom, "field 'slidingDrawer_bottom'");
    view = finder.findRequiredView(source, R.id.rv_classify_left_level_01, "field 'rv_left_01'");
    target.rv_left_01 = finder.castView(view, R.id.rv_classify_left_level_01, "field 'rv_left_01'");
    view = finder.findRequiredView(source, R.id.rv_classify_left_level_02, "field 'rv_left_02'");
    target.rv_left_02 = finder.castView(view, R.id.rv_classify_left_level_02, "field 'rv_left_02'");
    view = finder.findRequiredView(source, R.id.rv_classify_left_level_03, "field 'rv_left_03'");
    target.rv_left_03 = finder.castView(view, R.id.rv_classify_left_level_03, "field 'rv_left_03'");
    view = finder.findRequiredView(source, R.id.rv_classify_show_level_01, "field 'rv_right_01'");
    target.rv_right_01 = finder.castView(view, R.id.rv_classify_show_level_01, "field 'rv_right_01'");
    view = finder.findRequiredView(source, R.id.linear_left_content, "field 'll_left_content'");
    target.ll_left_content = finder.castView(view, R.id.linear_left_content, "field 'll_left_content'");
    view = finder.findRequiredView(source, R.id.image_switch_left, "field 'iv_open_button'");
    target.iv_open_button = finder.castView(view, R.id.image_switch_left, "field 'iv_open_button'");
    // image_open_left is both a field and a click target, and the description names both uses so
    // that a failed lookup reports either one.
    view = finder.findRequiredView(source, R.id.image_open_left, "field 'iv_open_left' and method 'OnClick'");
    target.iv_open_left = finder.castView(view, R.id.image_open_left, "field 'iv_open_left'");
    // DebouncingOnClickListener drops a click that arrives before its pending re-enable has run,
    // so a quick double tap reaches OnClick once. Every listener here forwards to the same
    // target.OnClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_switch_right, "field 'iv_open_right'");
    target.iv_open_right = finder.castView(view, R.id.image_switch_right, "field 'iv_open_right'");
    view = finder.findRequiredView(source, R.id.webview_content, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview_content, "field 'webView'");
    view = finder.findRequiredView(source, R.id.text_click_light, "field 'tv_light' and method 'OnClick'");
    target.tv_light = finder.castView(view, R.id.text_click_light, "field 'tv_light'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_click_size, "field 'tv_size' and method 'OnClick'");
    target.tv_size = finder.castView(view, R.id.text_click_size, "field 'tv_size'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bar_image2d_light, "field 'seekBar_light'");
    target.seekBar_light = finder.castView(view, R.id.bar_image2d_light, "field 'seekBar_light'");
    view = finder.findRequiredView(source, R.id.bar_image2d_size, "field 'seekBar_size'");
    target.seekBar_size = finder.castView(view, R.id.bar_image2d_size, "field 'seekBar_size'");
    // The save view is looked up only to attach a click listener and is stored in no field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.text_save_scene, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls the sixteen view fields set in bind so that the target no longer holds the views. The
   * click listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.slidingDrawer_left = null;
    target.slidingDrawer_right = null;
    target.slidingDrawer_bottom = null;
    target.rv_left_01 = null;
    target.rv_left_02 = null;
    target.rv_left_03 = null;
    target.rv_right_01 = null;
    target.ll_left_content = null;
    target.iv_open_button = null;
    target.iv_open_left = null;
    target.iv_open_right = null;
    target.webView = null;
    target.tv_light = null;
    target.tv_size = null;
    target.seekBar_light = null;
    target.seekBar_size = null;
  }
}
