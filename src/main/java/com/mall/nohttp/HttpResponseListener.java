/*
 * Adapts NoHttp's OnResponseListener to the app's HttpListener. The constructor adds a token
 * header to the request and, when asked, builds a waiting dialog whose cancel also cancels the
 * request. onStart shows that dialog and onFinish dismisses it. onSucceed passes responses with
 * codes 200, 304 and 400 to the callback and turns any other code into a failed response. onFailed
 * then shows toasts, logs the error and finally tells the callback.
 */
package com.mall.nohttp;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.mall.ai.R;
import com.mall.base.App;
import com.mall.utils.PreferencesUtils;
import com.yolanda.nohttp.Logger;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.NotFoundCacheError;
import com.yolanda.nohttp.error.ParseError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.RestResponse;

import java.net.ProtocolException;

/**
 * Http响应监听
 */
public class HttpResponseListener<T> implements OnResponseListener<T> {
    /**回调对象*/
    private HttpListener<T>  callback;

    /**请求*/
    private Request<?>       mRequest;

    /**等待提示框*/
    private CustomDialog     mWaitDialog;

    /**
     * True when the caller asked for a dialog; the show and dismiss checks test it alongside the
     * null check on mWaitDialog.
     */
    private boolean isLoading;

    /**
     * @Description: 构造器
     */
    public HttpResponseListener(Context context, Request<?> request, HttpListener<T> httpCallback,
                                       boolean isCancelable, boolean isShowDialog) {
        mRequest = request;
        //添加请求头
        request.addHeader("token", PreferencesUtils.getString(context,"qbb_token"," "));
        if (context != null && isShowDialog) {
            //样式
            mWaitDialog = new CustomDialog(context, R.style.CustomDialog);
            mWaitDialog.setContentView(R.layout.dialog_custom);
            //能够否用back取消
            mWaitDialog.setCancelable(isCancelable);
            //取消监听
            mWaitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // A back-key cancel, possible only when isCancelable is true, stops the
                    // request as well as closing the dialog.
                    mRequest.cancel();
                }
            });
        }
        callback = httpCallback;
        this.isLoading = isShowDialog;
    }

    /**
     * @param what 由回调标识,请求开始
     * @Description:开始请求, 这里显示一个dialog
     */
    @Override
    public void onStart(int what) {
        // The isShowing check stops a repeated onStart from showing the same dialog twice.
        if (isLoading && mWaitDialog != null && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }


    /**
     * @param what 请求结束
     * @Description:根据whatCode请求结束，这里关闭dialog
     */
    @Override
    public void onFinish(int what) {
        // dismiss can throw if the window that owns the dialog is already gone; the catch keeps
        // onFinish from crashing in that case.
        try {
            if (isLoading && mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param what     what
     * @param response 成功回调的方法,用户自己处理
     * @Description:成功回调
     */
    @Override
    public void onSucceed(int what, Response<T> response) {
        // With no callback set, nothing happens here, not even the failure path for unexpected
        // codes.
        if (callback != null) {
            int responseCode = response.responseCode();//服务器响应码
            // Example: a 500 reply falls to default, gets a ParseError and reaches onFailed, which
            // shows only the generic toast before calling callback.onFailed; a 400 reply instead
            // goes to callback.onSucceed, so callers must check its body themselves.
            switch (responseCode) {
                case 200://连接成功
                case 304:
                case 400:
                    callback.onSucceed(what, response);
                    break;
                default: {
                    //其他响应码转为带解析错误的失败结果，交给失败回调处理
                    RestResponse restResponse = new RestResponse<T>(response.request(), response.isFromCache(), response.getHeaders(), null, response.getNetworkMillis(), new ParseError("数据错误"));
                    onFailed(what, restResponse);
                    break;
                }
            }
        }

    }


    /**
     * @param what     what
     * @param response 失败回调的方法, 用户处理逻辑
     * @Description: 失败回调
     */
    @Override
    public void onFailed(int what, Response<T> response) {
        Exception exception = response.getException();
        if (exception instanceof NetworkError) {// 网络不好
            // Network, timeout and unknown-host errors each get a specific toast, and the generic
            // toast below still follows, so the user sees two messages.
            Toast.makeText(App.getApplication(),"网络异常",Toast.LENGTH_SHORT).show();
        } else if (exception instanceof TimeoutError) {// 请求超时
            Toast.makeText(App.getApplication(),"请求超时",Toast.LENGTH_SHORT).show();
        } else if (exception instanceof UnKnownHostError) {// 找不到服务器
            Toast.makeText(App.getApplication(),"服务器异常",Toast.LENGTH_SHORT).show();
        } else if (exception instanceof URLError) {// URL是错的
        } else if (exception instanceof NotFoundCacheError) {
            // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
        } else if (exception instanceof ProtocolException) {
        } else if (exception instanceof ParseError) {
        }
        Logger.e("请求错误了============："+exception.getMessage());
        Toast.makeText(App.getApplication(),"请求异常",Toast.LENGTH_SHORT).show();
        // The callback hears of the failure only after the toasts and the log line.
        if (callback != null)
        callback.onFailed(what, response);
        }
}
