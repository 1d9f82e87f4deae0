// Stand-in for iFlytek MSC's SpeechUtility (com.iflytek.cloud): registers the app id with the speech
// service. The service is not available here, so there is nothing to register with.
package com.iflytek.cloud;

import android.content.Context;

public final class SpeechUtility {

    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
