// Stand-in for CameraKit's CameraKitImage (com.wonderkiln.camerakit): a captured photo as JPEG bytes.
// The stand-in CameraView has no camera, so it never creates one.
package com.wonderkiln.camerakit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class CameraKitImage {

    private final byte[] mJpeg;

    public CameraKitImage(byte[] jpeg) {
        mJpeg = jpeg;
    }

    public byte[] getJpeg() {
        return mJpeg;
    }

    public Bitmap getBitmap() {
        return BitmapFactory.decodeByteArray(mJpeg, 0, mJpeg.length);
    }
}
