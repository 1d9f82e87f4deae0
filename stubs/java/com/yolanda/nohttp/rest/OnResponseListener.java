// Stand-in for NoHttp's OnResponseListener (com.yolanda.nohttp.rest): the callbacks of a queued
// request, all delivered on the Android main looper.
package com.yolanda.nohttp.rest;

public interface OnResponseListener<T> {

    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
