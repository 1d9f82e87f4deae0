/*
 * Connects the activity's recyclerView and refreshLayout fields to the views with ids recycle and
 * refreshLayout, found in the given source. findRequiredView fails with the quoted field name if
 * either view is missing.
 */
package com.mall.ai.FractionGoods;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ExchangeRecordActivity$$ViewBinder<T extends ExchangeRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Clears both view fields so the activity stops holding the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
