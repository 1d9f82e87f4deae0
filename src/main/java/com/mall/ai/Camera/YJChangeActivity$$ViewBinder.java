/*
 * Connects a YJChangeActivity to its inflated layout. bind looks up seventeen views by resource
 * id, casts each one to its field's type and stores it on the target. It also attaches click
 * listeners to eight views, and every one of them forwards to the target's single OnClick method.
 * unbind sets those seventeen fields back to null. bind must run after the target's layout is set,
 * because every lookup here is required.
 */
package com.mall.ai.Camera;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

/**
 * T is bounded by YJChangeActivity so the same binder can serve a subclass. The fields are written
 * directly, so the activity must not make them private.
 */
public class YJChangeActivity$$ViewBinder<T extends com.mall.ai.Camera.YJChangeActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches, here the activity passed to ButterKnife.bind(this).
   * Each findRequiredView call throws when its id is absent, and its last argument is only the
   * description used in that error. A layout missing any of these ids therefore fails here, not
   * later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_flag, "field 'view_flag'");
    target.view_flag = view;
    view = finder.findRequiredView(source, R.id.drawer_left, "field 'slidingDrawer_left'");
    // castView performs the cast to the field's declared type, MultiDirectionSlidingDrawer here. A
    // view of the wrong class fails at this point, with the same description in the message.
    target.slidingDrawer_left = finder.castView(view, R.id.drawer_left, "field 'slidingDrawer_left'");
    view = finder.findRequiredView(source, R.id.drawer_right, "field 'slidingDrawer_right'");
    target.slidingDrawer_right = finder.castView(view, R.id.drawer_right, "field 'slidingDrawer_right'");
    view = finder.findRequiredView(source, R.id.drawer_bottom, "field 'slidingDrawer_bottom'");
    target.slidingDrawer_bottom = finder.castView(view, R.id.drawer_bottom, "field 'slidingDrawer_bottom'");
    view = finder.findRequiredView(source, R.id.image_show, "field 'iv_show'");
    target.iv_show = finder.castView(view, R.id.image_show, "field 'iv_show'");
    view = finder.findRequiredView(source, R.id.fragment_view, "field 'fm_view'");
    target.fm_view = finder.castView(view, R.id.fragment_view, "field 'fm_view'");
    view = finder.findRequiredView(source, R.id.rv_classify_left_level_01, "field 'rv_left_01'");
    target.rv_left_01 = finder.castView(view, R.id.rv_classify_left_level_01, "field 'rv_left_01'");
    view = finder.findRequiredView(source, R.id.rv_classify_left_level_02, "field 'rv_left_02'");
    target.rv_left_02 = finder.castView(view, R.id.rv_classify_left_level_02, "field 'rv_left_02'");
    view = finder.findRequiredView(source, R.id.rv_classify_left_level_03, "field 'rv_left_03'");
    target.rv_left_03 = finder.castView(view, R.id.rv_classify_left_level_03, "field 'rv_left_03'");
    view = finder.findRequiredView(source, R.id.rv_classify_right_level_01, "field 'rv_right_01'");
    target.rv_right_01 = finder.castView(view, R.id.rv_classify_right_level_01, "field 'rv_right_01'");
    view = finder.findRequiredView(source, R.id.rv_classify_right_level_02, "field 'rv_right_02'");
    target.rv_right_02 = finder.castView(view, R.id.rv_classify_right_level_02, "field 'rv_right_02'");
    view = finder.findRequiredView(source, R.id.rv_classify_right_level_03, "field 'rv_right_03'");
    target.rv_right_03 = finder.castView(view, R.id.rv_classify_right_level_03, "field 'rv_right_03'");
    view = finder.findRequiredView(source, R.id.rv_classify_right_level_04, "field 'rv_right_04'");
    target.rv_right_04 = finder.castView(view, R.id.rv_classify_right_level_04, "field 'rv_right_04'");
    view = finder.findRequiredView(source, R.id.rv_classify_right_level_05, "field 'rv_right_05'");
    target.rv_right_05 = finder.castView(view, R.id.rv_classify_right_level_05, "field 'rv_right_05'");
    view = finder.findRequiredView(source, R.id.recycle_layer, "field 'rv_layer'");
    target.rv_layer = finder.castView(view, R.id.recycle_layer, "field 'rv_layer'");
    // This view is both stored in a field and given a listener, so its description names both
    // uses. The listener below goes on view, which still refers to the object just cast into
    // tv_banxing.
    view = finder.findRequiredView(source, R.id.text_button_bianxing, "field 'tv_banxing' and method 'OnClick'");
    target.tv_banxing = finder.castView(view, R.id.text_button_bianxing, "field 'tv_banxing'");
    // The debouncing listener drops a tap that lands before its debounce resets, so a quick double
    // tap runs OnClick once rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.OnClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.bar_yjchange_size, "field 'seekBar_size'");
    target.seekBar_size = finder.castView(view, R.id.bar_yjchange_size, "field 'seekBar_size'");
    // From here on, views are looked up only to receive a click listener. None is kept in a field,
    // which is why unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.image_open_left, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.OnClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.text_toolbor_camera, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.OnClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.text_toolbor_qiehuan, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.OnClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.text_right_title, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.OnClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.text_toolbor_right, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.OnClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.text_toolbor_show, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.OnClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.text_toolbor_eraser, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.OnClick(v);
        }
      });
  }

  /**
   * Only the seventeen field references are cleared. The click listeners set in bind stay on the
   * views and still refer to the target.
   */
  @Override public void unbind(T target) {
    target.view_flag = null;
    target.slidingDrawer_left = null;
    target.slidingDrawer_right = null;
    target.slidingDrawer_bottom = null;
    target.iv_show = null;
    target.fm_view = null;
    target.rv_left_01 = null;
    target.rv_left_02 = null;
    target.rv_left_03 = null;
    target.rv_right_01 = null;
    target.rv_right_02 = null;
    target.rv_right_03 = null;
    target.rv_right_04 = null;
    target.rv_right_05 = null;
    target.rv_layer = null;
    target.tv_banxing = null;
    target.seekBar_size = null;
  }
}
