/*
 * Binds the brand-activity list fragment's two views by id once its layout exists: the list from
 * recycle_goods and the pull-to-refresh container from refreshLayout, each looked up as required
 * and cast to its field's type; unbind sets both fields back to null.
 */
package com.mall.ai.BrandActivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BrandActivityFragment$$ViewBinder<T extends BrandActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_goods, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_goods, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
