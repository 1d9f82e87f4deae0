/*
 * Connects the fragment's layout to its fields and click handlers. bind looks up each required
 * view by id in the source and casts six of them into the target's view fields. It then attaches a
 * debouncing click listener to every clickable view: six order entries forward to the target's
 * OnClick, and fifteen other views forward to OnClick2. unbind clears only the six view fields;
 * the click listeners stay on the views themselves.
 */
package com.mall.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

/**
 * Generic over T, so the same binder works for Fragment05 and any subclass. The fields are written
 * directly, so they must stay visible within this package.
 */
public class Fragment05$$ViewBinder<T extends Fragment05> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_my_setting, "field 'tv_setting' and method 'OnClick2'");
    // castView casts the found view to the declared field type; a layout view of another type
    // fails here, before any listener is attached.
    target.tv_setting = finder.castView(view, R.id.text_my_setting, "field 'tv_setting'");
    // ButterKnife's debouncing listener shares one enabled flag across all such listeners. A click
    // on any bound view therefore blocks clicks on every other bound view until the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, so OnClick2 can pick its action by switching on
        // the view's id.
        target.OnClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_my_message, "field 'tv_message' and method 'OnClick2'");
    target.tv_message = finder.castView(view, R.id.text_my_message, "field 'tv_message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_my_head, "field 'iv_head' and method 'OnClick2'");
    target.iv_head = finder.castView(view, R.id.image_my_head, "field 'iv_head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick2(p0);
      }
    });
    // These three views are bound as fields only, with no click handler; the fragment sets up the
    // refresh layout, corner radius and top margin itself.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'smartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.round_head, "field 'rectLayout'");
    target.rectLayout = finder.castView(view, R.id.round_head, "field 'rectLayout'");
    view = finder.findRequiredView(source, R.id.linear_status_top, "field 'll_top'");
    target.ll_top = finder.castView(view, R.id.linear_status_top, "field 'll_top'");
    // The order shortcuts bind only a click handler and no field. OnClick turns each id into a tab
    // index.
    view = finder.findRequiredView(source, R.id.text_order_all, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_order_01, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_order_02, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_order_03, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_order_04, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_order_05, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Every remaining view shares OnClick2, which tells them apart by id, so a new entry needs
    // both a binding here and a case there.
    view = finder.findRequiredView(source, R.id.text_my_invitationcode, "method 'OnClick2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_my_01, "method 'OnClick2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_my_02, "method 'OnClick2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_my_03, "method 'OnClick2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_my_04, "method 'OnClick2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_click_1, "method 'OnClick2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_click_2, "method 'OnClick2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_click_3, "method 'OnClick2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_click_4, "method 'OnClick2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_click_5, "method 'OnClick2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_click_6, "method 'OnClick2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_click_7, "method 'OnClick2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick2(p0);
      }
    });
  }

  /**
   * Nulls only the six view fields so the fragment drops references to destroyed views. Calling
   * bind again on a new view fills them in again.
   */
  @Override
  public void unbind(T target) {
    target.tv_setting = null;
    target.tv_message = null;
    target.iv_head = null;
    target.smartRefreshLayout = null;
    target.rectLayout = null;
    target.ll_top = null;
  }
}
