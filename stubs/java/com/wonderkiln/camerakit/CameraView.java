// Stand-in for CameraKit's CameraView (com.wonderkiln.camerakit): the camera preview. There is no camera
// here, so the view only shows "相机不可用" (camera not available); it keeps the flash and facing
// settings, start/stop do nothing and captureImage never delivers a picture.
package com.wonderkiln.camerakit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CameraView extends FrameLayout {

    /** 0 is the back camera, 1 the front one. */
    private int mFacing;
    /** 0 is flash off, 1 on. */
    private int mFlash;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        TextView label = new TextView(context);
        label.setText("相机不可用");
        label.setTextColor(Color.WHITE);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void start() {
    }

    public void stop() {
    }

    public void captureImage(CameraKitEventCallback<CameraKitImage> callback) {
    }

    public int getFacing() {
        return mFacing;
    }

    public void setFacing(int facing) {
        mFacing = facing;
    }

    public boolean isFacingFront() {
        return mFacing == 1;
    }

    public int getFlash() {
        return mFlash;
    }

    public void setFlash(int flash) {
        mFlash = flash;
    }
}
