// Stand-in for NoHttp's UnKnownHostError (com.yolanda.nohttp.error): the server host name could not be resolved.
package com.yolanda.nohttp.error;

public class UnKnownHostError extends Exception {

    public UnKnownHostError(String message) {
        super(message);
    }
}
