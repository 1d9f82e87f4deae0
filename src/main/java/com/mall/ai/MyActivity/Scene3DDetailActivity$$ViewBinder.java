/*
 * Puts a Scene3DDetailActivity's status-bar spacer, web view and delete icon into its fields. It
 * sends taps on the delete icon, the back button and the title to OnClick. Each view is a required
 * lookup by id, and each listener ignores a tap that follows another too closely. unbind sets only
 * the three fields to null.
 */
package com.mall.ai.MyActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;
import com.mall.ai.Web.utils.X5WebView;

public class Scene3DDetailActivity$$ViewBinder<T extends Scene3DDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_status, "field 'll_status'");
    target.ll_status = finder.castView(view, R.id.linear_status, "field 'll_status'");
    view = finder.findRequiredView(source, R.id.webview_content, "field 'webView'");
    // castView checks that the view is an X5WebView, so a layout with a different view type fails
    // here.
    target.webView = finder.castView(view, R.id.webview_content, "field 'webView'");
    view = finder.findRequiredView(source, R.id.image_del, "field 'iv_del' and method 'OnClick'");
    target.iv_del = finder.castView(view, R.id.image_del, "field 'iv_del'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    // The back button and the title get listeners but no fields, so OnClick tells them apart by
    // id.
    view = finder.findRequiredView(source, R.id.image_back, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.scheme_title, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.ll_status = null;
    target.webView = null;
    target.iv_del = null;
  }
}
