/*
 * Shows a CameraKit preview with a SetPolyToPolyD2 view and an image view from activity_image_ar.
 * onCreate binds the views with ButterKnife, then hands the decoded R.mipmap.yuanquan bitmap to
 * setPolyToPoly. OnClick dispatches the bound buttons by id: capture, flash toggle, facing toggle
 * and back. The preview is started in onStart and onResume and stopped in onPause, onStop and
 * onDestroy.
 */
package com.mall.ai.Camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.utils.SetPolyToPolyD2;
import com.wonderkiln.camerakit.CameraKitEventCallback;
import com.wonderkiln.camerakit.CameraKitImage;
import com.wonderkiln.camerakit.CameraView;

/**
 * 自定义相机界面
 */
public class ImageARActivity extends BaseActivity  {

    /**
     * Filled by ButterKnife.bind in onCreate and cleared by unbind. They are null before bind, so
     * nothing may touch them earlier.
     */
    SetPolyToPolyD2 setPolyToPoly;
    CameraView camera;
    ImageView iv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_ar);
        // Must follow setContentView so the ids exist in the view tree, and must come before
        // setPolyToPoly is used on the next lines.
        ButterKnife.bind(this);

        // decodeResource is used directly here, with no mutable copy. Main3Activity, by contrast,
        // copies the same resource to ARGB_8888.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.yuanquan);
        setPolyToPoly.initBitmapAndMatrix(bitmap);
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.button_start: {
                camera.captureImage(new CameraKitEventCallback<CameraKitImage>() {
                    @Override
                    public void callback(CameraKitImage cameraKitImage) {

                    }
                });
            }
            break;
            case R.id.image_light: {
                // 1 为开启闪光灯，0 为关闭
                if (camera.getFlash() == 1) {
                    camera.setFlash(0);
                } else {
                    camera.setFlash(1);
                }
            }
            break;
            case R.id.image_qiehuan: {
                // 1 为前置摄像头，0 为后置
                if (camera.getFacing() == 1) {
                    camera.setFacing(0);
                } else {
                    camera.setFacing(1);
                }
            }
            break;
            case R.id.image_discern_back: {
                onBackPressed();
            }
            break;
        }
    }

    @Override
    protected void onStart() {
        // onStart and onResume both call start, so a launch that passes through onStart calls it
        // twice in a row.
        camera.start();
        super.onStart();
    }

    @Override
    protected void onResume() {
        camera.start();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Stopping here releases the preview as soon as the activity leaves the foreground. onStop
        // and onDestroy repeat the call.
        camera.stop();
        super.onPause();
    }

    @Override
    protected void onStop() {
        camera.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        camera.stop();
        super.onDestroy();
    }
}
