/*
 * Looks up the refresh layout and the list view by id in the given source and stores them on the
 * activity's fields, and unbind clears both fields. findRequiredView fails with the quoted field
 * name when an id is absent.
 */
package com.mall.ai.NFC;

import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class NFCIndexActivity$$ViewBinder<T extends com.mall.ai.NFC.NFCIndexActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recycle_nfc, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_nfc, "field 'recyclerView'");
  }

  public void unbind(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
