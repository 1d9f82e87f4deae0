/*
 * Wires AiChatActivity's views. bind looks up each required view by resource id in source, casts
 * it into the activity's field, and routes clicks on the send button, the toolbar's right text and
 * the copy text to the activity's OnClick. unbind nulls the five fields again, so the activity
 * stops holding them, while the click listeners stay on the views.
 */
package com.mall.ai.ChatGPT;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AiChatActivity$$ViewBinder<T extends AiChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and castView throws when the
    // view is not of the field's type. The quoted string names the field in that error.
    view = finder.findRequiredView(source, R.id.flowlayout_type, "field 'mFlowLayout'");
    target.mFlowLayout = (TagFlowLayout) finder.castView(view, R.id.flowlayout_type, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.scrollow, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scrollow, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.text_ai_result, "field 'tv_result'");
    target.tv_result = (AppCompatTextView) finder.castView(view, R.id.text_ai_result, "field 'tv_result'");
    view = finder.findRequiredView(source, R.id.edit_ai_text, "field 'ev_text'");
    target.ev_text = (EditText) finder.castView(view, R.id.edit_ai_text, "field 'ev_text'");
    // A single lookup of the send button feeds both the field and the click hook.
    view = finder.findRequiredView(source, R.id.button_click_send, "field 'but_send' and method 'OnClick'");
    target.but_send = (Button) finder.castView(view, R.id.button_click_send, "field 'but_send'");
    // DebouncingOnClickListener drops quick repeat taps, so a double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The toolbar's right text gets only a click hook and no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.text_toolbor_right, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.text_copy, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mFlowLayout = null;
    target.scrollView = null;
    target.tv_result = null;
    target.ev_text = null;
    target.but_send = null;
  }
}
