/*
 * Connects an Image1KeyVerticalActivity to its inflated layout. bind looks up each required view
 * by resource id in the source, casts it into the matching field of the target, and sends clicks
 * on twelve views to the target's single OnClick method, which tells them apart by view id. unbind
 * clears the sixteen view fields so the target stops holding them, but the click listeners stay on
 * the views. bind must run before any of these fields are read. The quoted strings only describe
 * each binding, for the message given when a lookup fails.
 */
package com.mall.ai.Camera;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

// Generated code from Butter Knife. Do not modify!
public class Image1KeyVerticalActivity$$ViewBinder<T extends Image1KeyVerticalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs in declaration order. findRequiredView fails when an id is missing from the source, so a
   * layout without any of these ids fails here rather than later with a null field. The one local
   * view variable is reused for every lookup and carries no state between steps.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_right, "field 'slidingDrawer_right'");
    target.slidingDrawer_right = finder.castView(view, R.id.drawer_right, "field 'slidingDrawer_right'");
    view = finder.findRequiredView(source, R.id.drawer_bottom, "field 'slidingDrawer_bottom'");
    target.slidingDrawer_bottom = finder.castView(view, R.id.drawer_bottom, "field 'slidingDrawer_bottom'");
    view = finder.findRequiredView(source, R.id.image_show, "field 'iv_show'");
    target.iv_show = finder.castView(view, R.id.image_show, "field 'iv_show'");
    view = finder.findRequiredView(source, R.id.fragment_view, "field 'fm_view'");
    target.fm_view = finder.castView(view, R.id.fragment_view, "field 'fm_view'");
    view = finder.findRequiredView(source, R.id.bar_image2d_width, "field 'seekBar_width'");
    target.seekBar_width = finder.castView(view, R.id.bar_image2d_width, "field 'seekBar_width'");
    view = finder.findRequiredView(source, R.id.bar_image2d_height, "field 'seekBar_height'");
    target.seekBar_height = finder.castView(view, R.id.bar_image2d_height, "field 'seekBar_height'");
    view = finder.findRequiredView(source, R.id.recycle_layer, "field 'rv_layer'");
    target.rv_layer = finder.castView(view, R.id.recycle_layer, "field 'rv_layer'");
    // This id is bound to the iv_banxing field and also given a click listener, so one lookup
    // serves both the field and the OnClick route. The same holds for text_click_camera below.
    view = finder.findRequiredView(source, R.id.image_click_fanzhuan, "field 'iv_banxing' and method 'OnClick'");
    target.iv_banxing = finder.castView(view, R.id.image_click_fanzhuan, "field 'iv_banxing'");
    // DebouncingOnClickListener drops a click that follows another within the same frame, across
    // all such listeners. Fast double taps therefore reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_click_camera, "field 'tv_camera' and method 'OnClick'");
    target.tv_camera = finder.castView(view, R.id.text_click_camera, "field 'tv_camera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_classify_right_level_01, "field 'rv_right_01'");
    target.rv_right_01 = finder.castView(view, R.id.rv_classify_right_level_01, "field 'rv_right_01'");
    view = finder.findRequiredView(source, R.id.recycle_classify, "field 'rv_right_02'");
    target.rv_right_02 = finder.castView(view, R.id.recycle_classify, "field 'rv_right_02'");
    view = finder.findRequiredView(source, R.id.rv_classify_right_level_03, "field 'rv_right_03'");
    target.rv_right_03 = finder.castView(view, R.id.rv_classify_right_level_03, "field 'rv_right_03'");
    view = finder.findRequiredView(source, R.id.rv_classify_right_level_04, "field 'rv_right_04'");
    target.rv_right_04 = finder.castView(view, R.id.rv_classify_right_level_04, "field 'rv_right_04'");
    view = finder.findRequiredView(source, R.id.rv_classify_right_level_05, "field 'rv_right_05'");
    target.rv_right_05 = finder.castView(view, R.id.rv_classify_right_level_05, "field 'rv_right_05'");
    view = finder.findRequiredView(source, R.id.linear_sys_list, "field 'll_sys_list'");
    target.ll_sys_list = finder.castView(view, R.id.linear_sys_list, "field 'll_sys_list'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'ev_content'");
    target.ev_content = finder.castView(view, R.id.edit_search, "field 'ev_content'");
    // From here on, views are looked up only to attach clicks. No field keeps them, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.text_right_title, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_click_scene, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_click_show, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_click_eraser, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_click_save, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_click_my_sourse, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_click_sys_sourse, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_search, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_clearn, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_click_cancel, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only nulls the fields that bind filled. The click listeners set in bind stay attached to the
   * views, and any further click still calls the target's OnClick.
   */
  @Override public void unbind(T target) {
    target.slidingDrawer_right = null;
    target.slidingDrawer_bottom = null;
    target.iv_show = null;
    target.fm_view = null;
    target.seekBar_width = null;
    target.seekBar_height = null;
    target.rv_layer = null;
    target.iv_banxing = null;
    target.tv_camera = null;
    target.rv_right_01 = null;
    target.rv_right_02 = null;
    target.rv_right_03 = null;
    target.rv_right_04 = null;
    target.rv_right_05 = null;
    target.ll_sys_list = null;
    target.ev_content = null;
  }
}
