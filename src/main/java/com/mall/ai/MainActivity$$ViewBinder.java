/*
 * Wires MainActivity's views to its fields and to its click handling. bind looks up twelve views
 * by id in the given source and stores eleven of them in the activity's package-visible fields. It
 * also attaches a debouncing listener to eleven views, and every one of those listeners forwards
 * the tap to the single OnClick method, which then branches on the view id. unbind clears only the
 * stored fields, so it belongs after bind and leaves the listeners on the views. The quoted
 * strings name the field or method and only appear in the error raised when a lookup or cast
 * fails.
 */
package com.mall.ai;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends com.mall.ai.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws instead of returning null when an id is absent from source. A layout
   * missing any of these ids therefore stops binding at that point, and the fields after it stay
   * unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The header gets no listener; MainActivity only uses it to add a top margin equal to the
    // status bar height.
    view = finder.findRequiredView(source, R.id.linear_head, "field 'll_head'");
    target.ll_head = finder.castView(view, R.id.linear_head, "field 'll_head'");
    view = finder.findRequiredView(source, R.id.button_click_center, "field 'but_center' and method 'OnClick'");
    target.but_center = finder.castView(view, R.id.button_click_center, "field 'but_center'");
    // DebouncingOnClickListener drops further taps until it re-enables itself on the next
    // main-thread message, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The nine grid cells repeat this pattern, and all their taps reach the same OnClick, which
    // tells them apart by getId.
    view = finder.findRequiredView(source, R.id.fragment_click_00, "field 'fm_click_00' and method 'OnClick'");
    target.fm_click_00 = finder.castView(view, R.id.fragment_click_00, "field 'fm_click_00'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_click_01, "field 'fm_click_01' and method 'OnClick'");
    target.fm_click_01 = finder.castView(view, R.id.fragment_click_01, "field 'fm_click_01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_click_02, "field 'fm_click_02' and method 'OnClick'");
    target.fm_click_02 = finder.castView(view, R.id.fragment_click_02, "field 'fm_click_02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_click_03, "field 'fm_click_03' and method 'OnClick'");
    target.fm_click_03 = finder.castView(view, R.id.fragment_click_03, "field 'fm_click_03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_click_04, "field 'fm_click_04' and method 'OnClick'");
    target.fm_click_04 = finder.castView(view, R.id.fragment_click_04, "field 'fm_click_04'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_click_05, "field 'fm_click_05' and method 'OnClick'");
    target.fm_click_05 = finder.castView(view, R.id.fragment_click_05, "field 'fm_click_05'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_click_06, "field 'fm_click_06' and method 'OnClick'");
    target.fm_click_06 = finder.castView(view, R.id.fragment_click_06, "field 'fm_click_06'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_click_07, "field 'fm_click_07' and method 'OnClick'");
    target.fm_click_07 = finder.castView(view, R.id.fragment_click_07, "field 'fm_click_07'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_click_08, "field 'fm_click_08' and method 'OnClick'");
    target.fm_click_08 = finder.castView(view, R.id.fragment_click_08, "field 'fm_click_08'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This button gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.button_click_material, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the eleven fields are nulled; the views keep their click listeners, which still refer to
   * the activity.
   */
  @Override public void unbind(T target) {
    target.ll_head = null;
    target.but_center = null;
    target.fm_click_00 = null;
    target.fm_click_01 = null;
    target.fm_click_02 = null;
    target.fm_click_03 = null;
    target.fm_click_04 = null;
    target.fm_click_05 = null;
    target.fm_click_06 = null;
    target.fm_click_07 = null;
    target.fm_click_08 = null;
  }
}
