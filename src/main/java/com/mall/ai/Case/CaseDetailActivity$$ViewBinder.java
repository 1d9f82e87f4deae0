/*
 * Connects the five view fields of the case detail screen to the views in its layout, and releases
 * them again. bind looks up each view by id with findRequiredView, then castView converts it to
 * the type of the field it is stored in. unbind sets the same five fields back to null so the
 * activity stops holding the views.
 */
package com.mall.ai.Case;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.mall.ai.Web.utils.X5WebView;

public class CaseDetailActivity$$ViewBinder<T extends CaseDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field being filled, so an error about a missing or wrongly
    // typed view can say which field it was meant for.
    view = finder.findRequiredView(source, R.id.detail_image, "field 'iv_show'");
    target.iv_show = finder.castView(view, R.id.detail_image, "field 'iv_show'");
    view = finder.findRequiredView(source, R.id.linear_tag, "field 'll_tag'");
    target.ll_tag = finder.castView(view, R.id.linear_tag, "field 'll_tag'");
    view = finder.findRequiredView(source, R.id.linear_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.linear_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.recycle_goods, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_goods, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.iv_show = null;
    target.ll_tag = null;
    target.ll_content = null;
    target.webView = null;
    target.recyclerView = null;
  }
}
