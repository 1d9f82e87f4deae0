/*
 * Binds the activity's X5WebView2 field to the required view forum_context, and sets the field
 * back to null on unbind so the activity no longer holds that view.
 */
package com.mall.ai.DeclarationForm;

import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.mall.ai.Web.utils.X5WebView2;

public class DeclarationFormActivity$$ViewBinder<T extends DeclarationFormActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.webView = (X5WebView2) finder.castView((View) finder.findRequiredView(source, R.id.forum_context, "field 'webView'"), R.id.forum_context, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
  }
}
