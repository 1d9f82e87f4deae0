/*
 * Binds ArticleDetailActivity's web view and share text view by id. Clicks on both the share view
 * and the replace button go to the single OnClick method, which tells them apart by view id. The
 * listeners are debounced; unbind clears the two fields but leaves the listeners attached.
 */
package com.mall.ai.Article;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;
import com.mall.ai.Web.utils.X5WebView;

public class ArticleDetailActivity$$ViewBinder<T extends ArticleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.webView = (X5WebView) finder.castView(finder.findRequiredView(source, R.id.webview_article, "field 'webView'"), R.id.webview_article, "field 'webView'");
    View view;
    // The same looked-up view both fills tv_share and receives the click listener, so a missing id
    // fails for both at once.
    view = finder.findRequiredView(source, R.id.text_toolbor_right, "field 'tv_share' and method 'OnClick'");
    target.tv_share = (TextView) finder.castView(view, R.id.text_toolbor_right, "field 'tv_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_replace, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.tv_share = null;
  }
}
