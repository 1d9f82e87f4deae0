// Stand-in for NoHttp's Response (com.yolanda.nohttp.rest): the outcome of one request, either a
// result with its HTTP status or the exception that stopped it.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.Headers;

public interface Response<T> {

    Request<?> request();

    int responseCode();

    Headers getHeaders();

    boolean isFromCache();

    T get();

    Exception getException();

    long getNetworkMillis();
}
