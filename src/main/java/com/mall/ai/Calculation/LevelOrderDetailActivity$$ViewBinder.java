/*
 * Wires LevelOrderDetailActivity's ll_list field to the linear_list view when ButterKnife binds
 * the activity, and clears that field again on unbind so the view is no longer held.
 */
package com.mall.ai.Calculation;

import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class LevelOrderDetailActivity$$ViewBinder<T extends LevelOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_list, "field 'll_list'");
    target.ll_list = finder.castView(view, R.id.linear_list, "field 'll_list'");
  }

  @Override
  public void unbind(T target) {
    target.ll_list = null;
  }
}
