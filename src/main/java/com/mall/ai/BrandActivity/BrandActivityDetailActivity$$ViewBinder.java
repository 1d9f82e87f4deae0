/*
 * Binds the ten views of the brand activity detail layout to BrandActivityDetailActivity's fields.
 * Taps on the back text and the commit button both go to the activity's single OnClick method,
 * which tells them apart by view id. Every lookup uses findRequiredView, so a layout lacking any
 * of these ids throws with the quoted field or method name. unbind nulls all ten fields but leaves
 * both click listeners attached.
 */
package com.mall.ai.BrandActivity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.countdownview.CountdownView;

import com.mall.ai.R;
import com.mall.ai.Web.utils.X5WebView;
import com.mall.utils.ObservableScrollView;

public class BrandActivityDetailActivity$$ViewBinder<T extends BrandActivityDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Views
        View view;
        view = finder.findRequiredView(source, R.id.fragment_top, "field 'fm_head'");
        target.fm_head = finder.castView(view,  R.id.fragment_top, "field 'fm_head'");
        // Ids are used exactly as generated in R, including fragemnt_tabbar and scrollow. Renaming
        // a layout id means changing it here too.
        view = finder.findRequiredView(source, R.id.fragemnt_tabbar, "field 'frameLayout_bar'");
        target.frameLayout_bar = finder.castView(view,  R.id.fragemnt_tabbar, "field 'frameLayout_bar'");
        view = finder.findRequiredView(source, R.id.scrollow, "field 'scrollView'");
        target.scrollView = finder.castView(view,  R.id.scrollow, "field 'scrollView'");
        // The back text is both a field and a click target, so the same view is first cast into
        // the field and then given a listener.
        view = finder.findRequiredView(source, R.id.text_back, "field 'tv_back' and method 'OnClick'");
        target.tv_back = finder.castView(view, R.id.text_back, "field 'tv_back'");
        // Debouncing ignores a tap that comes too soon after the previous one, so a double tap
        // calls OnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.text_goods_page_title, "field 'tv_page_title'");
        target.tv_page_title = finder.castView(view,  R.id.text_goods_page_title, "field 'tv_page_title'");
        view = finder.findRequiredView(source, R.id.image_show, "field 'iv_show'");
        target.iv_show = finder.castView(view,  R.id.image_show, "field 'iv_show'");
        view = finder.findRequiredView(source, R.id.text_price, "field 'tv_price'");
        target.tv_price = finder.castView(view,  R.id.text_price, "field 'tv_price'");
        view = finder.findRequiredView(source, R.id.activity_countdownView_time, "field 'countdownView'");
        target.countdownView = finder.castView(view,  R.id.activity_countdownView_time, "field 'countdownView'");
        view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
        target.webView = finder.castView(view,  R.id.webview, "field 'webView'");
        view = finder.findRequiredView(source, R.id.button_commit, "field 'but_commit' and method 'OnClick'");
        target.but_commit = finder.castView(view, R.id.button_commit, "field 'but_commit'");
        // The commit button gets its own debounced listener. For this id, OnClick opens the
        // sign-up dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to its views. The listeners stay
        // attached to the views themselves.
        target.fm_head = null;
        target.frameLayout_bar = null;
        target.scrollView = null;
        target.tv_back = null;
        target.tv_page_title = null;
        target.iv_show = null;
        target.tv_price = null;
        target.countdownView = null;
        target.webView = null;
        target.but_commit = null;
    }
}
