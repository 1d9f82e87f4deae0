/*
 * Binds the views of BRImageDeviseCloneActivity's layout to its fields, wires three clickable
 * views to its OnClick method, and clears the fields again on unbind. bind looks up each view in
 * the source by resource id, casts it to the field's type and assigns it. The three click views
 * share one OnClick, which tells them apart by view id.
 */
package com.mall.ai.Camera;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;
import com.mall.utils.MultiDirectionSlidingDrawer;

public class BRImageDeviseCloneActivity$$ViewBinder<T extends BRImageDeviseCloneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message if the id is absent from
    // the source. castView does the same if the view's class does not match the field type. A
    // layout change therefore shows up at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.drawer_right, "field 'slidingDrawer_right'");
    target.slidingDrawer_right = finder.<MultiDirectionSlidingDrawer>castView(view, R.id.drawer_right, "field 'slidingDrawer_right'");
    view = finder.findRequiredView(source, R.id.drawer_left, "field 'slidingDrawer_left'");
    target.slidingDrawer_left = finder.<MultiDirectionSlidingDrawer>castView(view, R.id.drawer_left, "field 'slidingDrawer_left'");
    view = finder.findRequiredView(source, R.id.image_show, "field 'iv_show'");
    target.iv_show = finder.<ImageView>castView(view, R.id.image_show, "field 'iv_show'");
    view = finder.findRequiredView(source, R.id.fragment_view, "field 'fm_view'");
    target.fm_view = finder.<FrameLayout>castView(view, R.id.fragment_view, "field 'fm_view'");
    view = finder.findRequiredView(source, R.id.relative_save_img, "field 'rv_save_view'");
    target.rv_save_view = finder.<RelativeLayout>castView(view, R.id.relative_save_img, "field 'rv_save_view'");
    view = finder.findRequiredView(source, R.id.recycle_layer, "field 'rv_layer'");
    target.rv_layer = finder.<RecyclerView>castView(view, R.id.recycle_layer, "field 'rv_layer'");
    view = finder.findRequiredView(source, R.id.rv_classify_right_level_01, "field 'rv_right_01'");
    target.rv_right_01 = finder.<RecyclerView>castView(view, R.id.rv_classify_right_level_01, "field 'rv_right_01'");
    view = finder.findRequiredView(source, R.id.rv_classify_right_level_02, "field 'rv_right_02'");
    target.rv_right_02 = finder.<RecyclerView>castView(view, R.id.rv_classify_right_level_02, "field 'rv_right_02'");
    view = finder.findRequiredView(source, R.id.rv_classify_right_level_03, "field 'rv_right_03'");
    target.rv_right_03 = finder.<RecyclerView>castView(view, R.id.rv_classify_right_level_03, "field 'rv_right_03'");
    view = finder.findRequiredView(source, R.id.rv_classify_right_level_04, "field 'rv_right_04'");
    target.rv_right_04 = finder.<RecyclerView>castView(view, R.id.rv_classify_right_level_04, "field 'rv_right_04'");
    // Only a listener is attached for these three ids; the views are not stored on the target, so
    // unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.text_right_title, "method 'OnClick'");
    // ButterKnife's DebouncingOnClickListener swallows a click that follows another debounced
    // click too quickly, so a double tap does not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_toolbor_right, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_open_left, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the ten fields that bind assigned. The click listeners set in bind stay attached
   * to their views.
   */
  @Override
  public void unbind(T target) {
    target.slidingDrawer_right = null;
    target.slidingDrawer_left = null;
    target.iv_show = null;
    target.fm_view = null;
    target.rv_save_view = null;
    target.rv_layer = null;
    target.rv_right_01 = null;
    target.rv_right_02 = null;
    target.rv_right_03 = null;
    target.rv_right_04 = null;
  }
}
