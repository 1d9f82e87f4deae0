// Stand-in for NoHttp's URLError (com.yolanda.nohttp.error): the request URL is malformed.
package com.yolanda.nohttp.error;

public class URLError extends Exception {

    public URLError(String message) {
        super(message);
    }
}
