/*
 * Sets up process-wide state once, in onCreate: it stores this instance and the screen size in
 * static fields, then installs the crash handler and configures NoHttp with long timeouts and
 * debug logging. It also registers the default pull-to-refresh header and starts the speech SDK.
 * Other classes read mInstance, ScreenWidth and ScreenHeight statically, so those fields hold real
 * values only after this onCreate has run.
 */
package com.mall.base;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.iflytek.cloud.SpeechUtility;
import com.mall.ai.R;
import com.mall.utils.CrashExceptionHandler;
import com.mall.utils.ScreenUtil;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.yolanda.nohttp.Logger;
import com.yolanda.nohttp.NoHttp;

public class App extends MultiDexApplication {

    public static App mInstance;

    public static int ScreenWidth;
    public static int ScreenHeight;


    public static int pay_type;

    public static App getApplication() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getApplication() returns this instance to anything the
        // initialisers below end up calling.
        mInstance = this;


        /**
         *  获取当前手机宽高
         */
        ScreenWidth = ScreenUtil.getScreenWidth(mInstance);
        ScreenHeight = ScreenUtil.getScreenHeight(mInstance);
        //错误捕获
        CrashExceptionHandler.newInstance().init(getApplicationContext());
        // Both timeouts are in milliseconds: 120000 lets a request wait up to two minutes to
        // connect and up to two more minutes to read.
        NoHttp.initialize(this, new NoHttp.Config().setConnectTimeout(120000).setReadTimeout(120000));
        Logger.setTag("请求");//初始化请求log
        Logger.setDebug(true); // 开启NoHttp的调试模式, 配置后可看到请求过程、日志和错误信息。

        /**
         * 设置全局参数
         */
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Every SmartRefreshLayout that sets no header of its own gets a MaterialHeader
                // tinted with the zhutise colour from this factory.
                return new MaterialHeader(context).setColorSchemeResources(R.color.zhutise);
            }
        });
        SpeechUtility.createUtility(this, "appid=" + getString(R.string.app_id));//初始化讯飞 语音

    }

}
