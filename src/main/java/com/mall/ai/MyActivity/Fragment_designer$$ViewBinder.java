/*
 * Connects Fragment_designer's recyclerView and refreshLayout fields to the views with the
 * recycle_list and refreshLayout ids. unbind sets both fields back to null so the fragment stops
 * holding the views.
 */
package com.mall.ai.MyActivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class Fragment_designer$$ViewBinder<T extends Fragment_designer> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: if the layout lacks the id, bind fails here and the message names the
    // quoted field.
    view = finder.findRequiredView(source, R.id.recycle_list, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycle_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
