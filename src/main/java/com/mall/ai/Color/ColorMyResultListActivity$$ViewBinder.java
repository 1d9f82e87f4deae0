/*
 * Binds the activity's list and refresh-layout fields to views looked up by id, failing with a
 * message that names the field when a view is missing; unbind clears both.
 */
package com.mall.ai.Color;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ColorMyResultListActivity$$ViewBinder<T extends ColorMyResultListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_list, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycle_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout,
        "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the activity drop its references to the views once unbound.
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
