/*
 * Binds the remark input and the message text view to the activity's fields. Clicks on the commit
 * button go to Clicked_commit through a debouncing listener that drops rapid repeat clicks. The
 * button itself is not stored, so unbind clears only the two stored fields.
 */
package com.mall.ai.NFC;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class NFCWriteByYTJActivity$$ViewBinder<T extends com.mall.ai.NFC.NFCWriteByYTJActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_remark, "field 'editText'");
    target.editText = finder.castView(view, R.id.edit_remark, "field 'editText'");
    view = finder.findRequiredView(source, R.id.text_msg, "field 'tv_msg'");
    target.tv_msg = finder.castView(view, R.id.text_msg, "field 'tv_msg'");
    view = finder.findRequiredView(source, R.id.button_commit, "method 'Clicked_commit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.Clicked_commit(clicked);
        }
      });
  }

  public void unbind(T target) {
    target.editText = null;
    target.tv_msg = null;
  }
}
