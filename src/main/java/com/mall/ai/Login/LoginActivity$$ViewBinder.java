/*
 * Connects LoginActivity to its layout. bind finds five views by id and stores them in the
 * activity's fields, then gives four more views click listeners that all forward to the activity's
 * single OnClick. unbind clears only the five stored fields.
 */
package com.mall.ai.Login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the quoted text names the field or
    // method that needed the view.
    view = finder.findRequiredView(source, R.id.linear_login_view, "field 'll_login'");
    // castView converts the found View to the field's declared type, here LinearLayout.
    target.ll_login = finder.castView(view, R.id.linear_login_view, "field 'll_login'");
    view = finder.findRequiredView(source, R.id.image_logo, "field 'iv_logo'");
    target.iv_logo = finder.castView(view, R.id.image_logo, "field 'iv_logo'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'ev_phone'");
    target.ev_phone = finder.castView(view, R.id.edit_phone, "field 'ev_phone'");
    view = finder.findRequiredView(source, R.id.edit_password, "field 'ev_password'");
    target.ev_password = finder.castView(view, R.id.edit_password, "field 'ev_password'");
    view = finder.findRequiredView(source, R.id.check, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.check, "field 'checkBox'");
    // These four views keep no field; OnClick tells them apart by view id.
    view = finder.findRequiredView(source, R.id.text_forgot_password, "method 'OnClick'");
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself, so a fast double
    // tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_login, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_user_xieyi, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_user_yinsi, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * The click listeners set in bind are left on their views here.
   */
  @Override public void unbind(T target) {
    target.ll_login = null;
    target.iv_logo = null;
    target.ev_phone = null;
    target.ev_password = null;
    target.checkBox = null;
  }
}
