/*
 * Binds MaterialFragment's list and refresh container from the fragment's root view passed as
 * source, and unbind nulls both fields.
 */
package com.mall.ai.MyActivity;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class MaterialFragment$$ViewBinder<T extends MaterialFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Both lookups are required, so the fragment layout must contain these two ids.
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycle_goods, "field 'recyclerView'"), R.id.recycle_goods, "field 'recyclerView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
