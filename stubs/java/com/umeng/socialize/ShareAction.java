// Stand-in for UMeng Share's ShareAction (com.umeng.socialize): shares text and a web page to the
// listed platforms. The share service (UMeng and the platforms' apps) is outside the app: this
// stand-in records what was shared in SHARED, newest last, and reports the share as done to the
// callback (onStart, then onResult for the first listed platform).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {

    /** Every share opened so far, newest last. */
    public static final List<ShareAction> SHARED = new ArrayList<>();

    public String text;
    public UMWeb web;
    public List<SHARE_MEDIA> platforms = new ArrayList<>();
    private UMShareListener mCallback;

    public ShareAction(Activity activity) {
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = Arrays.asList(platforms);
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        mCallback = callback;
        return this;
    }

    /** Records the share and reports it done for the first listed platform (null when none is listed). */
    public void open() {
        SHARED.add(this);
        if (mCallback != null) {
            SHARE_MEDIA platform = platforms.isEmpty() ? null : platforms.get(0);
            mCallback.onStart(platform);
            mCallback.onResult(platform);
        }
    }
}
