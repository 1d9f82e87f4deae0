/*
 * Binds the list, the pull-to-refresh layout and the search field of FabriclListActivity into its
 * fields. Clicks on the search label, the clear icon and the cancel text are routed to its single
 * OnClick method, which tells them apart by view id.
 */
package com.mall.ai.Calculation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class FabriclListActivity$$ViewBinder<T extends com.mall.ai.Calculation.FabriclListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'ev_search'");
    target.ev_search = finder.castView(view, R.id.edit_search, "field 'ev_search'");
    // The click views are looked up but not stored. Each one gets its own
    // DebouncingOnClickListener, which drops further clicks that arrive before the first one has
    // been handled.
    view = finder.findRequiredView(source, R.id.text_search, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.image_clearn, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.text_click_cancel, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  /**
   * Only the three stored fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ev_search = null;
  }
}
