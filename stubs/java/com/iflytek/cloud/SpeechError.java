// Stand-in for iFlytek MSC's SpeechError (com.iflytek.cloud): an error reported by the speech service.
// The speech service is not available here, so this is the only error the stand-in reports.
package com.iflytek.cloud;

public class SpeechError {

    private final int errorCode;
    private final String errorDescription;

    SpeechError(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public static SpeechError notAvailable() {
        return new SpeechError(-1, "speech service not available");
    }

    /** The description, followed by the error code when withCode is true. */
    public String getPlainDescription(boolean withCode) {
        return withCode ? errorDescription + " (" + errorCode + ")" : errorDescription;
    }
}
