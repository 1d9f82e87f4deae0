// Stand-in for iFlytek MSC's LexiconListener (com.iflytek.cloud): told the outcome of a lexicon upload.
package com.iflytek.cloud;

public interface LexiconListener {
    void onLexiconUpdated(String lexiconId, SpeechError error);
}
