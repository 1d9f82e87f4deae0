// Stand-in for Tencent TRTC's TRTCCloudDef (com.tencent.trtc): room parameters and scene constants.
package com.tencent.trtc;

public class TRTCCloudDef {

    public static final int TRTC_APP_SCENE_AUDIOCALL = 2;

    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
    }
}
