package com.mall.ai.Web;

import android.os.Bundle;

import com.mall.ai.R;
import com.mall.ai.Web.utils.X5WebView;
import com.mall.base.BaseActivity;

/**
 * 显示服务器返回的一段 HTML（样册清单、品牌优势等）。
 * Intent 里 "load_web_html" 是 HTML 内容，"load_web_title" 显示在标题栏。
 */
public class WebViewForHtmlActivity extends BaseActivity {

    private X5WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = (X5WebView) findViewById(R.id.web_view);

        String html = getIntent().getStringExtra("load_web_html");
        String title = getIntent().getStringExtra("load_web_title");
        ShowTit(title != null ? title : "");
        if (html != null) {
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
