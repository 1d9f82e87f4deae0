/*
 * Sets up the X5 web view for text content: scripts and DOM storage on, UTF-8 default encoding,
 * zoom off, and links kept inside the view.
 */
package com.mall.ai.Web.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 腾讯 X5 内核 WebView，用于文字类内容（loadData 显示的 HTML 文本、报单表单页）。
 * 打开 JS 与本地存储，文字按控件宽度排版（不做整页缩放），页面内链接仍在本控件中打开。
 */
public class X5WebView2 extends WebView {

    public X5WebView2(Context context) {
        super(context);
        initWebViewSettings();
    }

    public X5WebView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebViewSettings();
    }

    private void initWebViewSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Unlike X5WebView, no wide viewport or overview mode is set, so text wraps to the view's
        // width, and file access is not enabled here.
        settings.setDefaultTextEncodingName("utf-8");
        settings.setSupportZoom(false);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL and returning true keeps link clicks in this view.
                view.loadUrl(url);
                return true;
            }
        });
    }
}
