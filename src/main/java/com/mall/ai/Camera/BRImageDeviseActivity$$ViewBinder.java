/*
 * Wires BRImageDeviseActivity to its layout for ButterKnife: bind looks up four views by resource
 * id, casts them into the activity's fields and attaches click handlers to four more views, while
 * unbind clears those fields again. Each lookup uses findRequiredView, so bind fails at once if
 * the layout lacks any of these ids.
 */
package com.mall.ai.Camera;

import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class BRImageDeviseActivity$$ViewBinder<T extends com.mall.ai.Camera.BRImageDeviseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_right, "field 'slidingDrawer_right'");
    target.slidingDrawer_right = finder.castView(view, R.id.drawer_right, "field 'slidingDrawer_right'");
    view = finder.findRequiredView(source, R.id.image_show, "field 'iv_show'");
    target.iv_show = finder.castView(view, R.id.image_show, "field 'iv_show'");
    view = finder.findRequiredView(source, R.id.fragment_view, "field 'fm_view'");
    target.fm_view = finder.castView(view, R.id.fragment_view, "field 'fm_view'");
    view = finder.findRequiredView(source, R.id.recycle_layer, "field 'rv_layer'");
    target.rv_layer = finder.castView(view, R.id.recycle_layer, "field 'rv_layer'");
    // The title, camera, confirm and scene views all route to the single OnClick method, which
    // tells them apart by view id; the debouncing listener drops repeated taps that arrive in
    // quick succession.
    view = finder.findRequiredView(source, R.id.text_toolbor_tit, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_devise_camera, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_toolbor_right, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_devise_scene, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the four view fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.slidingDrawer_right = null;
    target.iv_show = null;
    target.fm_view = null;
    target.rv_layer = null;
  }
}
