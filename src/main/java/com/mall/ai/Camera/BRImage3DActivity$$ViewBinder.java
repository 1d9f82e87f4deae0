/*
 * Wires BRImage3DActivity's views to its fields and click handlers for ButterKnife. bind looks up
 * each view in the source by resource id, casts it to the field's type and assigns it. It then
 * attaches click listeners to four views: three route to OnClick and one routes to
 * Clicked_openLeft. unbind clears only the eight view fields and leaves the listeners on the
 * views. Each description string names the field or method, so a failed lookup reports which
 * binding was missing.
 */
package com.mall.ai.Camera;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class BRImage3DActivity$$ViewBinder<T extends BRImage3DActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes bind throw
   * instead of leaving a field null. The activity calls bind right after setContentView, before
   * any field is read.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.rv_classify_right, "field 'rv_right_01'");
    target.rv_right_01 = finder.castView(view, R.id.rv_classify_right, "field 'rv_right_01'");
    view = finder.findRequiredView(source, R.id.webview_content, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview_content, "field 'webView'");
    // DebouncingOnClickListener forwards the click through doClick and drops repeat clicks that
    // arrive in quick succession, so a double tap does not open the target screen twice.
    view = finder.findRequiredView(source, R.id.image_open_left, "method 'Clicked_openLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked_openLeft(p0);
      }
    });
    // Three different views share OnClick; the activity tells them apart by view.getId().
    view = finder.findRequiredView(source, R.id.text_click_sene, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_click_yjchange, "method 'OnClick'");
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
   * Nulls the same eight fields bind assigned, so the activity no longer holds the views; the
   * target must not read them after this.
   */
  @Override public void unbind(T target) {
    target.slidingDrawer_left = null;
    target.slidingDrawer_right = null;
    target.slidingDrawer_bottom = null;
    target.rv_left_01 = null;
    target.rv_left_02 = null;
    target.rv_left_03 = null;
    target.rv_right_01 = null;
    target.webView = null;
  }
}
