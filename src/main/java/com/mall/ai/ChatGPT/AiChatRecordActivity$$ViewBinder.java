/*
 * Wires AiChatRecordActivity. bind finds the record list and the web view by id, casts each into
 * the activity's field, and sends clicks on the copy text to OnClick. unbind clears both fields.
 */
package com.mall.ai.ChatGPT;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;
import com.mall.ai.Web.utils.X5WebView2;

public class AiChatRecordActivity$$ViewBinder<T extends AiChatRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rexycle_record, "field 'rv_record'");
    target.rv_record = (RecyclerView) finder.castView(view, R.id.rexycle_record, "field 'rv_record'");
    view = finder.findRequiredView(source, R.id.text_ai_result, "field 'tv_result'");
    // The field named tv_result holds a web view, into which the activity loads the record detail
    // as HTML.
    target.tv_result = (X5WebView2) finder.castView(view, R.id.text_ai_result, "field 'tv_result'");
    view = finder.findRequiredView(source, R.id.text_copy, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rv_record = null;
    target.tv_result = null;
  }
}
