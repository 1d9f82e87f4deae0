/*
 * Configures the X5 web view once in either constructor, enabling scripts, DOM storage, file
 * access and overview-mode scaling, and installs a client that keeps link navigation inside the
 * view.
 */
package com.mall.ai.Web.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 腾讯 X5 内核 WebView，用于整页网页（3D 场景、VR、相册、详情页等）。
 * 打开 JS 与本地存储（页面脚本和 addJavascriptInterface 交互都依赖它），
 * 页面按屏幕宽度自适应，页面内点击的链接仍在本控件中打开。
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        initWebViewSettings();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebViewSettings();
    }

    private void initWebViewSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("utf-8");
        // 按屏幕宽度缩放显示整页
        settings.setUseWideViewPort(true);
        // With the wide viewport, overview mode zooms out so a page laid out for its own viewport
        // width fits the screen; zoom is turned off, so the user cannot change that scale.
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every clicked link in this view
                // instead of handing it to another app or browser.
                view.loadUrl(url);
                return true;
            }
        });
    }
}
