// Stand-in for Tencent TRTC's TRTCCloud (com.tencent.trtc): the voice/video room engine, which is native
// only and not available here. Entering a room reports onError(-3301, "voice room not available") to the
// listener set at that time, on the main thread; audio and exit calls do nothing.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TRTCCloud {

    /** TRTC's code for a failed room entry. */
    private static final int ERR_ROOM_ENTER_FAIL = -3301;

    private static TRTCCloud sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private TRTCCloudListener mListener;

    private TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud();
        }
        return sInstance;
    }

    public static synchronized void destroySharedInstance() {
        sInstance = null;
    }

    public void setListener(TRTCCloudListener listener) {
        mListener = listener;
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
    }

    public void startLocalAudio(int quality) {
    }

    public void stopLocalAudio() {
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onError(ERR_ROOM_ENTER_FAIL, "voice room not available", null);
                }
            }
        });
    }

    public void exitRoom() {
    }
}
