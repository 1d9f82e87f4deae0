// Stand-in for UMeng Share's ShareAction (com.umeng.socialize): shares text and a web page to the
// listed platforms. Sharing needs the platforms' apps and UMeng's service, which are not available
// here, so open() reports onError("share not available") to the callback and shows nothing.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private UMShareListener mCallback;
    private SHARE_MEDIA[] mPlatforms = new SHARE_MEDIA[0];

    public ShareAction(Activity activity) {
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mPlatforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        mCallback = callback;
        return this;
    }

    /** Reports the failure for the first listed platform (null when none is listed). */
    public void open() {
        if (mCallback != null) {
            mCallback.onError(mPlatforms.length > 0 ? mPlatforms[0] : null, new Throwable("share not available"));
        }
    }
}
