/*
 * Copies the order list and its pull-to-refresh layout from the inflated layout into
 * LevelOrderActivity's recyclerView and refreshLayout fields on bind, failing if either id is
 * absent. Both fields are set back to null on unbind.
 */
package com.mall.ai.Calculation;

import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class LevelOrderActivity$$ViewBinder<T extends com.mall.ai.Calculation.LevelOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
