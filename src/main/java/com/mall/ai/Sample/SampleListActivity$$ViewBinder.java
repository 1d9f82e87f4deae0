/*
 * Binds the RecyclerView and SmartRefreshLayout of the sample list layout into the target's
 * fields; both ids are required, so a missing view fails binding, and unbind nulls both fields.
 */
package com.mall.ai.Sample;

import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class SampleListActivity$$ViewBinder<T extends SampleListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
