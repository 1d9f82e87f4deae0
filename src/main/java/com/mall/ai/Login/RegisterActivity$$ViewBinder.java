/*
 * Wires the register screen's views into a RegisterActivity. bind looks up each required view by
 * resource id, casts it into the matching target field, and attaches debounced click listeners
 * that forward to the activity's Clicked_ handlers. unbind later clears the same twelve fields.
 * Each lookup passes a description naming the field and/or method that needs the view, so a
 * missing id fails with a message saying what required it. The agreement, privacy and register
 * views only get listeners, so no field holds them and unbind does not touch them.
 */
package com.mall.ai.Login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, the activity itself when bound from onCreate.
   * The one local view is reused for every lookup, so each cast and listener must come right after
   * its own findRequiredView and before the next reassignment.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.username, "field 'name'");
    target.name = finder.castView(view, R.id.username, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    // This view both fills a field and gets a listener, so one lookup serves both uses, and the
    // description lists both.
    view = finder.findRequiredView(source, R.id.tv_click_getyzm, "field 'tv_getyzm' and method 'Clicked_getYZM'");
    target.tv_getyzm = finder.castView(view, R.id.tv_click_getyzm, "field 'tv_getyzm'");
    // DebouncingOnClickListener ignores further clicks until it resets, so a quick double tap does
    // not call Clicked_getYZM twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Clicked_getYZM(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.again_password, "field 'again_password'");
    target.again_password = finder.castView(view, R.id.again_password, "field 'again_password'");
    view = finder.findRequiredView(source, R.id.invitationcode, "field 'invitationcode'");
    target.invitationcode = finder.castView(view, R.id.invitationcode, "field 'invitationcode'");
    view = finder.findRequiredView(source, R.id.check_register, "field 'check_register'");
    target.check_register = finder.castView(view, R.id.check_register, "field 'check_register'");
    // The city EditText also acts as a button: tapping it calls Clicked_choose_city, which opens
    // the city picker.
    view = finder.findRequiredView(source, R.id.click_choose_city, "field 'et_city' and method 'Clicked_choose_city'");
    target.et_city = finder.castView(view, R.id.click_choose_city, "field 'et_city'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Clicked_choose_city(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addressdetail, "field 'ev_addressdetail'");
    target.ev_addressdetail = finder.castView(view, R.id.addressdetail, "field 'ev_addressdetail'");
    view = finder.findRequiredView(source, R.id.wx_code, "field 'ev_wx_code'");
    target.ev_wx_code = finder.castView(view, R.id.wx_code, "field 'ev_wx_code'");
    view = finder.findRequiredView(source, R.id.toolbar_item, "field 'toolbarItem'");
    target.toolbarItem = finder.castView(view, R.id.toolbar_item, "field 'toolbarItem'");
    // From here on, views are bound for clicks only; their listeners forward to the agreement,
    // privacy and register handlers.
    view = finder.findRequiredView(source, R.id.text_user_xieyi, "method 'Clicked_user_xieyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Clicked_user_xieyi(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_user_yinsi, "method 'Clicked_user_yinsi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Clicked_user_yinsi(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_register, "method 'Clicked_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Clicked_register(p0);
      }
    });
  }

  /**
   * Only the fields set in bind are nulled; the click listeners attached in bind are not removed
   * here.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.phone = null;
    target.code = null;
    target.tv_getyzm = null;
    target.password = null;
    target.again_password = null;
    target.invitationcode = null;
    target.check_register = null;
    target.et_city = null;
    target.ev_addressdetail = null;
    target.ev_wx_code = null;
    target.toolbarItem = null;
  }
}
