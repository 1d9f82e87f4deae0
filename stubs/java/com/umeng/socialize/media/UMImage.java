// Stand-in for UMeng Share's UMImage (com.umeng.socialize.media): an image to share, with how it is to
// be compressed. Nothing is shared here (see ShareAction), so the image itself is not kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public enum CompressStyle {
        SCALE
    }

    public CompressStyle compressStyle;

    public UMImage(Context context, String url) {
    }
}
