/*
 * Binds the scanner result TextView into the target's tv_result field, failing if the layout lacks
 * that id, and unbind clears it again.
 */
package com.mall.ai.QrCode;

import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class QrCodeActivity$$ViewBinder<T extends QrCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_scanner_result, "field 'tv_result'");
    target.tv_result = finder.castView(view, R.id.text_scanner_result, "field 'tv_result'");
  }

  @Override
  public void unbind(T target) {
    target.tv_result = null;
  }
}
