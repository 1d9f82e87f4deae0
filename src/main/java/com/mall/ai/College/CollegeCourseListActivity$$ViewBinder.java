/*
 * Binds the course list screen's RecyclerView and SmartRefreshLayout into
 * CollegeCourseListActivity's fields by id, and throws if either id is missing or the view has
 * another type.
 */
package com.mall.ai.College;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CollegeCourseListActivity$$ViewBinder<T extends com.mall.ai.College.CollegeCourseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_course, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycle_course, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // unbind only drops the two references; the adapter and listeners the activity set stay
    // attached to the views.
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
