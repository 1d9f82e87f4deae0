/*
 * Connects UpdateOrderAddressActivity to its layout. bind looks up the address list and the
 * refresh layout by id and stores them in the activity's fields. It then wires the add and update
 * buttons to Click and Click_update through debouncing listeners. unbind clears only the two
 * fields and leaves the button listeners attached.
 */
package com.mall.ai.Address;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UpdateOrderAddressActivity$$ViewBinder<T extends UpdateOrderAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws an exception naming the field when the id is absent from the layout,
    // so binding stops at the first missing view.
    target.recyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recycle_address, "field 'recyclerView'"), R.id.recycle_address, "field 'recyclerView'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    View view;
    view = finder.findRequiredView(source, R.id.button_add_address, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_update_address, "method 'Click_update'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click_update(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
