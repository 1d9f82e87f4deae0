/*
 * Runs a login-then-commit form flow in an X5WebView2, driven by the page's own script through two
 * methods it can call. onCreate binds the views, sets the title and applies X5 kernel settings. It
 * then loads the login page and registers the activity with the page under the name APP. The page
 * passes a JSON string to form_login or form_commit, and that string is posted to the matching
 * endpoint through mRequest and getRequest from the base class. A successful login loads the form
 * page in the same view; a successful commit shows the server's message and leaves the screen.
 */
package com.mall.ai.DeclarationForm;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.mall.ai.R;
import com.mall.ai.Web.utils.X5WebView2;
import com.mall.base.BaseActivity;
import com.mall.model.RequestEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.tencent.smtt.sdk.QbSdk;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;

import org.json.JSONObject;

public class DeclarationFormActivity extends BaseActivity {
    X5WebView2 webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5_webview_2);
        ButterKnife.bind(this);
        ShowTit("报单");

        QbSdk.setDownloadWithoutWifi(true);//wifi下也可下载内核
        //内核的预初始化
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
            webView.loadUrl("https://mall-api.example/app_ai/declaration_login");
            // Only methods marked @JavascriptInterface are callable from the page as
            // APP.form_login and APP.form_commit.
            webView.addJavascriptInterface(this, "APP");

    }

    @JavascriptInterface
    public void form_login(String param) {
        login_form(param);
    }
    @JavascriptInterface
    public void form_commit(String param) {
        commit_form(param);
    }

    //登录报单
    private void login_form(final String param) {
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/declaration_form/login", HttpIp.POST);
        // The page's string becomes the request body as is; nothing here parses or checks it.
        mRequest.setDefineRequestBodyForJson(param);
        getRequest(new CustomHttpListener<RequestEntity>(this, true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity requestEntity, String message) {
                // Only success leads here, and the response body is not read: the same view just
                // moves on to the form page.
                webView.loadUrl("https://mall-api.example/app_ai/declaration_form");

            }
        }, false);
    }
    //提交报单
    private void commit_form(final String param) {
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/declaration_form/commit", HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(param);
        getRequest(new CustomHttpListener<RequestEntity>(this, true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity requestEntity, String message) {
                ToastUtils.showShort(requestEntity.getMsg());
                DeclarationFormActivity.this.onBackPressed();
            }
            @Override
            public void onFinally(JSONObject jo, String message, boolean isTrue) {
                super.onFinally(jo, message, isTrue);
            }
        }, false);
    }
}
