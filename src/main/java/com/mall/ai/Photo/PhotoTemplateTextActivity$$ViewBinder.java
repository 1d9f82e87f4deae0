/*
 * Binds three views of the PhotoTemplateTextActivity layout into the target's fields and sends
 * clicks on the clone button to target.OnClick. findRequiredView fails binding when an id is
 * absent from the layout, so all four ids must exist. unbind clears only the three fields, and the
 * click listener stays on the button.
 */
package com.mall.ai.Photo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class PhotoTemplateTextActivity$$ViewBinder<T extends PhotoTemplateTextActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_template_text, "field 'll_template_text'");
    target.ll_template_text = finder.castView(view, R.id.linear_template_text, "field 'll_template_text'");
    view = finder.findRequiredView(source, R.id.edit_photo_template_text_title, "field 'ev_title'");
    target.ev_title = finder.castView(view, R.id.edit_photo_template_text_title, "field 'ev_title'");
    view = finder.findRequiredView(source, R.id.edit_photo_template_text_content, "field 'ev_content'");
    target.ev_content = finder.castView(view, R.id.edit_photo_template_text_content, "field 'ev_content'");
    view = finder.findRequiredView(source, R.id.button_clone, "method 'OnClick'");
    // The debouncing listener ignores a repeat click until the main looper has run once more, so a
    // quick double tap does not start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ll_template_text = null;
    target.ev_title = null;
    target.ev_content = null;
  }
}
