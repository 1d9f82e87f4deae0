/*
 * Wires a ForgetPasswordActivity: phone, code and the get-code TextView are found by id and cast
 * into the target's fields, the get-code view also calls Clicked_getYZM, and button_next calls
 * Clicked_Next. Each listener is a DebouncingOnClickListener, which ignores a tap that comes right
 * after another; findRequiredView fails when an id is missing.
 */
package com.mall.ai.Login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.tv_click_getyzm, "field 'tv_getyzm' and method 'Clicked_getYZM'");
    target.tv_getyzm = finder.castView(view, R.id.tv_click_getyzm, "field 'tv_getyzm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Clicked_getYZM(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_next, "method 'Clicked_Next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Clicked_Next(p0);
      }
    });
  }

  /**
   * Clears the three fields; both click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.phone = null;
    target.code = null;
    target.tv_getyzm = null;
  }
}
