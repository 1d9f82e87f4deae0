/*
 * Opens a single page in the full-page web view, with the address and title taken from the extras,
 * and destroys the view before the activity goes.
 */
package com.mall.ai.Web;

import android.os.Bundle;

import com.mall.ai.R;
import com.mall.ai.Web.utils.X5WebView;
import com.mall.base.BaseActivity;

/**
 * 通用网页页面（用户协议、隐私政策、VR 链接等）。
 * Intent 里 "load_url" 是要打开的地址，"load_url_title" 显示在标题栏。
 */
public class WebViewActivity extends BaseActivity {

    private X5WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = (X5WebView) findViewById(R.id.web_view);

        String url = getIntent().getStringExtra("load_url");
        String title = getIntent().getStringExtra("load_url_title");
        ShowTit(title != null ? title : "");
        // Without load_url the page stays blank; a missing title shows an empty title bar.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // Destroying the web view here stops its page and scripts together with the screen.
        webView.destroy();
        super.onDestroy();
    }
}
