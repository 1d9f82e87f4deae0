/*
 * ButterKnife binder that looks up the recycle_goods and refreshLayout views in the source and
 * assigns them to CouponFragment's rv_order and refreshLayout fields. findRequiredView fails the
 * bind if either view is missing, and unbind sets both fields back to null.
 */
package com.mall.ai.MyActivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CouponFragment$$ViewBinder<T extends CouponFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_goods, "field 'rv_order'");
    target.rv_order = (RecyclerView) finder.castView(view, R.id.recycle_goods, "field 'rv_order'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.rv_order = null;
    target.refreshLayout = null;
  }
}
