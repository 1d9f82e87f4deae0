/*
 * Binds the toolbar's right text view to tv_right and routes its clicks to Clicked_refrech. Clicks
 * on the code text go to Clicked_code, and that view is not stored. Both listeners are debounced,
 * dropping rapid repeat clicks, and unbind clears only tv_right, the one stored field.
 */
package com.mall.ai.NFC;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class NFCWriteActivity$$ViewBinder<T extends com.mall.ai.NFC.NFCWriteActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_toolbor_right, "field 'tv_right' and method 'Clicked_refrech'");
    target.tv_right = finder.castView(view, R.id.text_toolbor_right, "field 'tv_right'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.Clicked_refrech(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.text_code, "method 'Clicked_code'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.Clicked_code(clicked);
        }
      });
  }

  public void unbind(T target) {
    target.tv_right = null;
  }
}
