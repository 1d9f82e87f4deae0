// Stand-in for NoHttp's Headers (com.yolanda.nohttp): what a response's head says, here the
// HTTP status code.
package com.yolanda.nohttp;

public class Headers {

    private final int responseCode;

    public Headers(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
