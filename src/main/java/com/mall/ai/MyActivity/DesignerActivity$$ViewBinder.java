/*
 * Connects DesignerActivity's layout to its fields. bind finds the tab radio group, the first tab
 * button and the toolbar's right-hand text by ID, and casts each into the target. Taps on that
 * text go to Clicked_recod through a debouncing listener. unbind clears the three fields.
 */
package com.mall.ai.MyActivity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class DesignerActivity$$ViewBinder<T extends DesignerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_designer_check, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.rg_designer_check, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.rb_designer_check_1, "field 'rbMainCheck1'");
    target.rbMainCheck1 = finder.castView(view, R.id.rb_designer_check_1, "field 'rbMainCheck1'");
    // One view is both a field and a click source, so its lookup description names both.
    view = finder.findRequiredView(source, R.id.text_toolbor_right, "field 'tv_money' and method 'Clicked_recod'");
    target.tv_money = finder.castView(view, R.id.text_toolbor_right, "field 'tv_money'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Clicked_recod(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.radioGroup = null;
    target.rbMainCheck1 = null;
    target.tv_money = null;
  }
}
