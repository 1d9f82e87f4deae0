// Stand-in for NoHttp's RestResponse (com.yolanda.nohttp.rest): the plain Response holder.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.Headers;

public class RestResponse<T> implements Response<T> {

    private final Request<?> request;
    private final boolean isFromCache;
    private final Headers headers;
    private final T result;
    private final long networkMillis;
    private final Exception exception;

    public RestResponse(Request<?> request, boolean isFromCache, Headers headers, T result, long networkMillis, Exception exception) {
        this.request = request;
        this.isFromCache = isFromCache;
        this.headers = headers;
        this.result = result;
        this.networkMillis = networkMillis;
        this.exception = exception;
    }

    @Override
    public Request<?> request() {
        return request;
    }

    @Override
    public int responseCode() {
        return headers.getResponseCode();
    }

    @Override
    public Headers getHeaders() {
        return headers;
    }

    @Override
    public boolean isFromCache() {
        return isFromCache;
    }

    @Override
    public T get() {
        return result;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    @Override
    public long getNetworkMillis() {
        return networkMillis;
    }
}
