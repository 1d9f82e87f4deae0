package com.mall.nohttp;

import com.yolanda.nohttp.rest.Response;

/**
 * 请求结果回调，由 HttpResponseListener 在主线程调用
 */
public interface HttpListener<T> {

    /**
     * 服务器有应答（HTTP 200/304/400）
     */
    void onSucceed(int what, Response<T> response);

    /**
     * 请求失败：网络、超时、找不到服务器，或其他HTTP状态码
     */
    void onFailed(int what, Response<T> response);
}
