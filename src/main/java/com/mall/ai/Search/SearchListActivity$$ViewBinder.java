/*
 * Binds SearchListActivity's views: each is found by id, must exist, and is cast into the target's
 * field. Both the search text and the back image get debouncing listeners that call
 * Clicked_Cancel, so either one closes the list and returns the keyword. unbind nulls the three
 * fields.
 */
package com.mall.ai.Search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class SearchListActivity$$ViewBinder<T extends SearchListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_search, "field 'tv_content' and method 'Clicked_Cancel'");
    target.tv_content = finder.castView(view, R.id.text_search, "field 'tv_content'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Clicked_Cancel(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycle_goods, "field 'rv_goods'");
    target.rv_goods = finder.castView(view, R.id.recycle_goods, "field 'rv_goods'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The back image has only a click handler and no field.
    view = finder.findRequiredView(source, R.id.image_back, "method 'Clicked_Cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Clicked_Cancel(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_content = null;
    target.rv_goods = null;
    target.refreshLayout = null;
  }
}
