// Stand-in for Tencent TRTC's TRTCCloud (com.tencent.trtc): the voice/video room engine, which is native
// only and not available here. It keeps which room it is in and reports entering and leaving it in the
// log (tag "TRTCCloud"); no audio is sent or heard, so no remote user ever joins.
package com.tencent.trtc;

import android.content.Context;
import android.util.Log;

public class TRTCCloud {

    private static final String TAG = "TRTCCloud";

    private static TRTCCloud sInstance;

    private TRTCCloudListener mListener;
    /** The room entered and not yet left, or null. */
    private TRTCCloudDef.TRTCParams mRoom;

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
        mRoom = params;
        Log.i(TAG, "entered room " + params.roomId + " as user " + params.userId);
    }

    public void exitRoom() {
        if (mRoom != null) {
            Log.i(TAG, "left room " + mRoom.roomId);
            mRoom = null;
        }
    }
}
