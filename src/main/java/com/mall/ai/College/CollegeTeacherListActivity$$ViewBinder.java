/*
 * Connects CollegeTeacherListActivity's list and pull-to-refresh views to their layout ids. bind
 * finds, casts and assigns both; unbind clears them.
 */
package com.mall.ai.College;

import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class CollegeTeacherListActivity$$ViewBinder<T extends CollegeTeacherListActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_teacher, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_teacher, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Both fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
