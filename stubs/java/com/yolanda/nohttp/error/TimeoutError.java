// Stand-in for NoHttp's TimeoutError (com.yolanda.nohttp.error): the connection or the read timed out.
package com.yolanda.nohttp.error;

public class TimeoutError extends Exception {

    public TimeoutError(String message) {
        super(message);
    }
}
