/*
 * Loads a bundled local HTML page into an X5 web view. The page can call back into the activity
 * through a JavaScript object named qbb, and a button drives the page by running a script call.
 */
package com.mall.ai.Small;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.JavascriptInterface;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mall.ai.R;
import com.mall.ai.Web.utils.X5WebView;
import com.mall.utils.ToastUtil;
import com.tencent.smtt.sdk.QbSdk;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

/***
 * 测试VR
 */

public class QbbActivity extends AppCompatActivity {
    @Bind(R.id.webview_h5)
    X5WebView webView;

    @OnClick(R.id.button_set)
    public void Clicked_goSearch(View view) {
        // Calls the page's skin.qbb_rotate with three fixed numbers; it only has an effect once
        // the page has defined skin.
        webView.loadUrl("javascript:skin.qbb_rotate(88,90,68)");
    }

    /**
     * Reachable from page script as qbb.getSceneInfo, because the activity itself is registered
     * under that name.
     */
    @JavascriptInterface
    public void getSceneInfo(final String mess) {
        ToastUtil.showToast("点击了=" + mess);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qbb);
        // Binding must precede any use of webView.
        ButterKnife.bind(this);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // The setter is looked up by name on the settings object's runtime class; when
                // found, it lets script in file: pages reach content from any origin. Failures are
                // only printed, and the page still loads.
                Method m = webView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (m != null) {
                    m.invoke(webView.getSettings(), true);
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        // Registered before loadUrl so the page's scripts can call it as soon as they run.
        webView.addJavascriptInterface(QbbActivity.this, "qbb");//为函数getSceneInfo暴露交互接口
        webView.loadUrl("file:///android_asset/VR_20210826/index.html");
    }
}
