/*
 * Keeps a single lazily created CallServer that owns one NoHttp request queue. add wraps each
 * caller's callback in an HttpResponseListener together with the context, the request and the
 * loading flag, then puts the request on that queue.
 */
package com.mall.nohttp;

import android.content.Context;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

/**
 * 请求队列单例：所有请求都从这里发出
 */
public class CallServer {

    private static CallServer callServer;

    /**请求队列*/
    private RequestQueue requestQueue;

    private CallServer() {
        requestQueue = NoHttp.newRequestQueue();
    }

    /**
     * Synchronized, so two threads calling at the same moment cannot each build a CallServer with
     * its own queue.
     */
    public synchronized static CallServer getRequestInstance() {
        if (callServer == null) {
            callServer = new CallServer();
        }
        return callServer;
    }

    /**
     * 添加一个请求到队列
     *
     * @param context   显示等待框用的上下文
     * @param request   请求对象
     * @param callback  结果回调
     * @param isLoading 是否显示等待框（可用返回键取消请求）
     */
    public <T> void add(Context context, Request<T> request, HttpListener<T> callback, boolean isLoading) {
        // Every request is queued with what set to 0, so a listener cannot tell requests apart by
        // that value.
        requestQueue.add(0, request, new HttpResponseListener<T>(context, request, callback, true, isLoading));
    }
}
