/*
 * Shows HTML text passed in the extras in the text-oriented web view, titled from the extras, and
 * destroys the view along with the activity.
 */
package com.mall.ai.Web;

import android.os.Bundle;

import com.mall.ai.R;
import com.mall.ai.Web.utils.X5WebView2;
import com.mall.base.BaseActivity;

/**
 * 显示一段 HTML 文本（样册清单、品牌优势等）。
 * Intent 里 "load_web_html" 是要显示的 HTML，"load_web_title" 显示在标题栏。
 */
public class WebViewForHtmlActivity extends BaseActivity {

    private X5WebView2 webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_for_html);
        webView = (X5WebView2) findViewById(R.id.web_view_html);

        String title = getIntent().getStringExtra("load_web_title");
        String html = getIntent().getStringExtra("load_web_html");
        ShowTit(title != null ? title : "");
        // The HTML is loaded with no base URL and declared as UTF-8 text/html; missing HTML loads
        // an empty document instead of null.
        webView.loadDataWithBaseURL(null, html != null ? html : "", "text/html", "utf-8", null);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
