/*
 * Binds MessageLogisticsFragment's list and refresh container from the fragment's root view, and
 * unbind nulls both so the fragment drops those view references.
 */
package com.mall.ai.MyActivity;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class MessageLogisticsFragment$$ViewBinder<T extends MessageLogisticsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // These lookups are required, so the shared fragment_classify layout must provide both ids.
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycle_goods, "field 'recyclerView'"), R.id.recycle_goods, "field 'recyclerView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
