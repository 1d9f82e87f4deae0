// Stand-in for iFlytek MSC's ErrorCode (com.iflytek.cloud): result codes of the speech calls.
package com.iflytek.cloud;

public final class ErrorCode {
    public static final int SUCCESS = 0;

    private ErrorCode() {
    }
}
