// Stand-in for UMeng Share's UMImage (com.umeng.socialize.media): an image to share by its URL, with
// how it is to be compressed, kept for the record that ShareAction makes.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public enum CompressStyle {
        SCALE
    }

    public final String url;
    public CompressStyle compressStyle;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
