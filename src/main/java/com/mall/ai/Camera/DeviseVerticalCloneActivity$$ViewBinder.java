/*
 * Connects DeviseVerticalCloneActivity's view fields and click handlers to the inflated layout.
 * bind looks up each required view by resource id and casts it into the matching field on the
 * target. It then gives the two title text views debouncing click listeners that both forward to
 * target.OnClick. unbind sets the thirteen bound view fields back to null.
 */
package com.mall.ai.Camera;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class DeviseVerticalCloneActivity$$ViewBinder<T extends com.mall.ai.Camera.DeviseVerticalCloneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids fails during
   * binding and does not leave a field null; the quoted description names the field or method in
   * the failure message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for each lookup; each castView converts it to the declared type of
    // the field it is assigned to.
    view = finder.findRequiredView(source, R.id.drawer_right, "field 'slidingDrawer_right'");
    target.slidingDrawer_right = finder.castView(view, R.id.drawer_right, "field 'slidingDrawer_right'");
    view = finder.findRequiredView(source, R.id.drawer_bottom, "field 'slidingDrawer_bottom'");
    target.slidingDrawer_bottom = finder.castView(view, R.id.drawer_bottom, "field 'slidingDrawer_bottom'");
    view = finder.findRequiredView(source, R.id.image_show, "field 'iv_show'");
    target.iv_show = finder.castView(view, R.id.image_show, "field 'iv_show'");
    view = finder.findRequiredView(source, R.id.fragment_view, "field 'fm_view'");
    target.fm_view = finder.castView(view, R.id.fragment_view, "field 'fm_view'");
    view = finder.findRequiredView(source, R.id.recycle_layer, "field 'rv_layer'");
    target.rv_layer = finder.castView(view, R.id.recycle_layer, "field 'rv_layer'");
    view = finder.findRequiredView(source, R.id.linear_right, "field 'll_right'");
    target.ll_right = finder.castView(view, R.id.linear_right, "field 'll_right'");
    view = finder.findRequiredView(source, R.id.linear_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.linear_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.relative_bottom, "field 'relative_bottom'");
    target.relative_bottom = finder.castView(view, R.id.relative_bottom, "field 'relative_bottom'");
    view = finder.findRequiredView(source, R.id.relative_save_img, "field 'rv_save_view'");
    target.rv_save_view = finder.castView(view, R.id.relative_save_img, "field 'rv_save_view'");
    view = finder.findRequiredView(source, R.id.rv_classify_right_level_01, "field 'rv_right_01'");
    target.rv_right_01 = finder.castView(view, R.id.rv_classify_right_level_01, "field 'rv_right_01'");
    view = finder.findRequiredView(source, R.id.rv_classify_right_level_02, "field 'rv_right_02'");
    target.rv_right_02 = finder.castView(view, R.id.rv_classify_right_level_02, "field 'rv_right_02'");
    view = finder.findRequiredView(source, R.id.rv_classify_right_level_03, "field 'rv_right_03'");
    target.rv_right_03 = finder.castView(view, R.id.rv_classify_right_level_03, "field 'rv_right_03'");
    view = finder.findRequiredView(source, R.id.rv_classify_right_level_04, "field 'rv_right_04'");
    target.rv_right_04 = finder.castView(view, R.id.rv_classify_right_level_04, "field 'rv_right_04'");
    // The two click targets are not stored in fields; only their listeners are kept, and both
    // route to the same OnClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.text_right_title, "method 'OnClick'");
    // DebouncingOnClickListener filters rapid repeated clicks, then calls doClick with the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_toolbor_right, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.slidingDrawer_right = null;
    target.slidingDrawer_bottom = null;
    target.iv_show = null;
    target.fm_view = null;
    target.rv_layer = null;
    target.ll_right = null;
    target.ll_bottom = null;
    target.relative_bottom = null;
    target.rv_save_view = null;
    target.rv_right_01 = null;
    target.rv_right_02 = null;
    target.rv_right_03 = null;
    target.rv_right_04 = null;
  }
}
