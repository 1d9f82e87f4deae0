// Stand-in for NoHttp's NetworkError (com.yolanda.nohttp.error): no network connection (the connection was refused).
package com.yolanda.nohttp.error;

public class NetworkError extends Exception {

    public NetworkError(String message) {
        super(message);
    }
}
