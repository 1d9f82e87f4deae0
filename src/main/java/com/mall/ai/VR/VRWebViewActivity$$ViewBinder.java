/*
 * Binds the views of a VRWebViewActivity layout to its fields and sends clicks on three views to
 * the activity's OnClick method. bind looks up each required view by id from source through the
 * finder, casts it to the field's type and stores it on the target. unbind clears the same five
 * fields so the activity stops referencing the views. image_kefu both fills iv_customer and gets a
 * click listener, while image_back and linear_scene_head only get listeners.
 */
package com.mall.ai.VR;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;
import com.mall.ai.Web.utils.X5WebView;

public class VRWebViewActivity$$ViewBinder<T extends VRWebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ll_status = (LinearLayout)((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.linear_status, "field 'll_status'"), R.id.linear_status, "field 'll_status'"));
        target.webView = (X5WebView)((X5WebView)finder.castView((View)finder.findRequiredView(source, R.id.webview_content, "field 'webView'"), R.id.webview_content, "field 'webView'"));
        target.rv_scene = (RecyclerView)((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recycle_scene, "field 'rv_scene'"), R.id.recycle_scene, "field 'rv_scene'"));
        target.rv_goods = (RecyclerView)((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recycle_goods, "field 'rv_goods'"), R.id.recycle_goods, "field 'rv_goods'"));
        // The view found here is used twice, once for the cast and once for the listener, so its
        // description names both the field and the method.
        View view = (View)finder.findRequiredView(source, R.id.image_kefu, "field \'iv_customer\' and method \'OnClick\'");
        target.iv_customer = (ImageView)((ImageView)finder.castView(view, R.id.image_kefu, "field \'iv_customer\'"));
        // DebouncingOnClickListener hands a click to doClick only when no other debounced click is
        // pending, so a fast double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        // view is reused for each listener-only binding. These views are not stored on the target,
        // so unbind has nothing to clear for them.
        view = (View)finder.findRequiredView(source, R.id.image_back, "method \'OnClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.linear_scene_head, "method \'OnClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ll_status = null;
        target.webView = null;
        target.rv_scene = null;
        target.rv_goods = null;
        target.iv_customer = null;
    }
}
