// Stand-in for iFlytek MSC's RecognizerResult (com.iflytek.cloud): one piece of recognised text as
// the service's JSON (made by the RecognizerDialog stand-in from the text it is given).
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
