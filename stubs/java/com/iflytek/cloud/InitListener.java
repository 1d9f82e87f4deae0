// Stand-in for iFlytek MSC's InitListener (com.iflytek.cloud): told the outcome of an engine's start-up.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
