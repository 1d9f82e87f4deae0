/*
 * Binds the two views of a SceneFragment layout to its fields and releases them again. bind looks
 * up recycle_goods and refreshLayout in the given source and fails if either is absent, and unbind
 * nulls both fields so the target stops holding views.
 */
package com.mall.ai.MyActivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SceneFragment$$ViewBinder<T extends SceneFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.recyclerView = (RecyclerView) finder.castView((View)finder.findRequiredView(source, R.id.recycle_goods, "field 'recyclerView'"), R.id.recycle_goods, "field 'recyclerView'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View)finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
