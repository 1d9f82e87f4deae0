/*
 * ButterKnife binder that fills the fragment's list and refresh-layout fields from the inflated
 * view, and clears them again on unbind.
 */
package com.mall.ai.Classify;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentClassify$$ViewBinder<T extends FragmentClassify> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, and castView
    // does the same if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.recycle_goods, "field 'rv_goods'");
    target.rv_goods = (RecyclerView) finder.castView(view, R.id.recycle_goods, "field 'rv_goods'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the view references once the view is gone.
    target.rv_goods = null;
    target.refreshLayout = null;
  }
}
