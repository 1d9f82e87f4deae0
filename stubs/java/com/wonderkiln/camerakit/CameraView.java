// Stand-in for CameraKit's CameraView (com.wonderkiln.camerakit): the camera preview. There is no camera
// here; what the "camera" sees is the picture file named by the system property mall.camera.picture
// (set by the user or a test). While started the view shows that picture, and captureImage hands it
// back as a JPEG on the main thread. Without such a file the view shows "相机不可用" (camera not
// available) and captureImage delivers nothing. The flash and facing settings are only kept.
package com.wonderkiln.camerakit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

public class CameraView extends FrameLayout {

    /** The system property naming the picture file the camera sees. */
    private static final String PICTURE = "mall.camera.picture";

    /** 0 is the back camera, 1 the front one. */
    private int mFacing;
    /** 0 is flash off, 1 on. */
    private int mFlash;
    private final TextView mLabel;
    private final ImageView mPreview;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mPreview = new ImageView(context);
        mPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLabel = new TextView(context);
        mLabel.setText("相机不可用");
        mLabel.setTextColor(Color.WHITE);
        addView(mLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Starts the preview: the picture the camera sees, or the "not available" label. */
    public void start() {
        Bitmap picture = picture();
        mPreview.setImageBitmap(picture);
        mLabel.setVisibility(picture == null ? VISIBLE : GONE);
    }

    public void stop() {
        mPreview.setImageBitmap(null);
    }

    /** Takes the picture the camera sees and hands it to the callback as JPEG bytes. */
    public void captureImage(final CameraKitEventCallback<CameraKitImage> callback) {
        Bitmap picture = picture();
        if (picture == null) {
            return;
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        final CameraKitImage image = new CameraKitImage(jpeg.toByteArray());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.callback(image);
            }
        });
    }

    private static Bitmap picture() {
        String file = System.getProperty(PICTURE);
        if (file == null || file.isEmpty()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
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
