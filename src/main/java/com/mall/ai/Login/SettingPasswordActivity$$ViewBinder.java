/*
 * Binds the two password fields of a SettingPasswordActivity and attaches a debounced listener to
 * the confirm button that calls Clicked_setting. unbind clears only the two fields, since no field
 * holds the button.
 */
package com.mall.ai.Login;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class SettingPasswordActivity$$ViewBinder<T extends SettingPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with its description if the id is not found in source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.again_password, "field 'again_password'");
    target.again_password = finder.castView(view, R.id.again_password, "field 'again_password'");
    view = finder.findRequiredView(source, R.id.button_setting_pswd, "method 'Clicked_setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Clicked_setting(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.password = null;
    target.again_password = null;
  }
}
