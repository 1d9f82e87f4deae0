// Stand-in for NoHttp's Request (com.yolanda.nohttp.rest): what one HTTP request carries (URL,
// method, headers, a JSON body or multipart form fields and files) and whether it was cancelled.
// RequestQueue sends it.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.Binary;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.RequestMethod;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class Request<T> {

    final String url;
    final RequestMethod method;
    /** name/value pairs, in the order added. */
    final List<String[]> headers = new ArrayList<>();
    /** Form fields: each is a String or a Binary, with its name. */
    final List<Object[]> params = new ArrayList<>();
    String jsonBody;
    boolean multipartFormEnable;
    private volatile boolean canceled;

    protected Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    /**
     * Turns the response body text into the result.
     */
    protected abstract T parseResponse(String body);

    public void addHeader(String name, String value) {
        headers.add(new String[]{name, value});
    }

    public void add(String key, String value) {
        params.add(new Object[]{key, value});
    }

    public void add(String key, Binary binary) {
        params.add(new Object[]{key, binary});
    }

    public void add(String key, File file) {
        add(key, new FileBinary(file, file.getName()));
    }

    public void add(String key, List<Binary> binaries) {
        for (Binary binary : binaries) {
            add(key, binary);
        }
    }

    /**
     * Sent as the body with Content-Type application/json, unless the request has form fields.
     */
    public void setDefineRequestBodyForJson(String jsonBody) {
        this.jsonBody = jsonBody;
    }

    public void setMultipartFormEnable(boolean enable) {
        this.multipartFormEnable = enable;
    }

    /**
     * After this, the queue delivers no result for the request, only onFinish.
     */
    public void cancel() {
        canceled = true;
    }

    boolean isCanceled() {
        return canceled;
    }
}
