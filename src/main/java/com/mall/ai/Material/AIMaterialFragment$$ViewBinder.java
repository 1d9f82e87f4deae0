/*
 * Binds the fragment's grid RecyclerView and SmartRefreshLayout fields to the views with ids
 * recycle_goods and refreshLayout; findRequiredView fails if either view is absent from the
 * layout.
 */
package com.mall.ai.Material;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AIMaterialFragment$$ViewBinder<T extends AIMaterialFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    //noinspection unchecked
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycle_goods, "field 'recyclerView'"), R.id.recycle_goods, "field 'recyclerView'");
    //noinspection unchecked
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Clears both view fields so the fragment keeps no reference to views that are gone, until bind
   * runs again.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
