/*
 * Attaches the recycle_record RecyclerView of a WalletRecordActivity layout to its recyclerView
 * field, failing if the view is absent, and nulls that field again on unbind.
 */
package com.mall.ai.MyActivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class WalletRecordActivity$$ViewBinder<T extends WalletRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.recyclerView = (RecyclerView) finder.castView((View)finder.findRequiredView(source, R.id.recycle_record, "field 'recyclerView'"), R.id.recycle_record, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
