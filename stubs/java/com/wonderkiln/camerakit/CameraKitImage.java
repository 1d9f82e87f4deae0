// Stand-in for CameraKit's CameraKitImage (com.wonderkiln.camerakit): a captured photo as JPEG bytes,
// made by the stand-in CameraView from the picture its "camera" sees.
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
