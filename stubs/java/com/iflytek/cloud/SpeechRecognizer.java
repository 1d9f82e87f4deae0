// Stand-in for iFlytek MSC's SpeechRecognizer (com.iflytek.cloud): a dictation engine. It starts up
// (onInit(SUCCESS) on the main thread) and keeps its parameters; the speech service itself is not
// available here, so a lexicon upload is reported to its listener as "speech service not available".
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> mParams = new HashMap<>();

    private SpeechRecognizer(final InitListener listener) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInit(ErrorCode.SUCCESS);
            }
        });
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        return new SpeechRecognizer(listener);
    }

    /** Sets one parameter; SpeechConstant.PARAMS with a null value clears them all. */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            mParams.clear();
        } else {
            mParams.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return mParams.get(key);
    }

    /** Starts the upload and returns SUCCESS; its outcome reaches the listener on the main thread. */
    public int updateLexicon(final String lexiconName, String lexiconContent, final LexiconListener listener) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLexiconUpdated(lexiconName, SpeechError.notAvailable());
            }
        });
        return ErrorCode.SUCCESS;
    }

    /** Stops a dictation session; none runs here, so there is nothing to stop. */
    public void cancel() {
    }

    /** Drops the parameters and any callback not yet delivered. */
    public void destroy() {
        mParams.clear();
        mMainHandler.removeCallbacksAndMessages(null);
    }
}
