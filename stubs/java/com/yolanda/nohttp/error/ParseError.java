// Stand-in for NoHttp's ParseError (com.yolanda.nohttp.error): the response could not be turned into a result.
package com.yolanda.nohttp.error;

public class ParseError extends Exception {

    public ParseError(String message) {
        super(message);
    }
}
