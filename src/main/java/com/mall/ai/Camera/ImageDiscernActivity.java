/*
 * Captures a photo with CameraKit or picks one from the gallery, then shows it in a
 * DiscernPopupWindow. Both paths build a bitmap on a worker thread, store it in bitmap_head and
 * post UpdateBac to the main thread. UpdateBac hides the back button, shows iv_content, opens the
 * popup and loads the bitmap into iv_content with Glide. Dismissing the popup recycles
 * bitmap_head, restarts the preview and restores the back button. The preview starts only through
 * open_camera, which first checks the CAMERA permission.
 */
package com.mall.ai.Camera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.utils.FileUtil;
import com.mall.utils.MyGlideEngine;
import com.mall.utils.StatusNavUtils;
import com.mall.utils.ToastUtil;
import com.wonderkiln.camerakit.CameraKitEventCallback;
import com.wonderkiln.camerakit.CameraKitImage;
import com.wonderkiln.camerakit.CameraView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 自定义相机界面
 */
public class ImageDiscernActivity extends BaseActivity implements PopupWindow.OnDismissListener {

    CameraView camera;
    ImageView iv_content;
    //权限申请
    private String[] perms_camera = {Manifest.permission.CAMERA};
    /**
     * The gallery path needs storage read and write plus CAMERA. requestPermission_photo finishes
     * the activity unless all three are granted.
     */
    private String[] perms_photo = {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};

    /**
     * Matched in onActivityResult to recognise the Matisse picker's result.
     */
    private int IMAGE_REQUESTCODE = 116;

    /**
     * Built in onCreate while bitmap_head is still null. UpdateBac hands over the real bitmap
     * later through show.
     */
    private DiscernPopupWindow popupWindow = null;
    /**
     * Created during construction on the main thread, so it uses the main looper and runs
     * UpdateBac on the UI thread when worker threads post it.
     */
    private Handler uiHandler = new Handler();
    /**
     * Written by worker threads and read on the main thread by UpdateBac and onDismiss. It holds
     * the bitmap currently on screen and is recycled and nulled when the popup closes.
     */
    private Bitmap bitmap_head = null;
    /**
     * Must run on the main thread because it changes views. It reads bitmap_head, which
     * onActivityResult posts only when it is non-null.
     */
    private Runnable UpdateBac = new Runnable() {
        @Override
        public void run() {
            setVisibility(R.id.image_discern_back, false);
            setVisibility(R.id.image_contnt, true);
            popupWindow.show(bitmap_head);
            Glide.with(ImageDiscernActivity.this).load(bitmap_head).into(iv_content);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_discern);
        ButterKnife.bind(this);
        StatusNavUtils.setStatusBarColor(this,0);

        popupWindow = new DiscernPopupWindow(this,bitmap_head);
        // The activity listens for dismissal itself, so closing the popup runs onDismiss, which
        // frees the bitmap and restarts the preview.
        popupWindow.setOnDismissListener(this);
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.button_start: {
                camera.captureImage(new CameraKitEventCallback<CameraKitImage>() {
                    @Override
                    public void callback(CameraKitImage cameraKitImage) {
                        // The bitmap is built off the main thread, and the result reaches the
                        // views only through uiHandler.
                        new Thread(){
                            @Override
                            public void run() {
                                // Front-camera shots go through CameraDiscernUtils.loadBitmap on
                                // the raw JPEG bytes instead of getBitmap. The facing is read when
                                // this thread runs, not when the button was pressed.
                                if (camera.isFacingFront()) {
                                    bitmap_head = CameraDiscernUtils.loadBitmap(cameraKitImage.getJpeg());
                                } else {
                                    bitmap_head = cameraKitImage.getBitmap();
                                }
                                uiHandler.post(UpdateBac);
                            }
                        }.start();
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
            case R.id.image_choose_photo:{
                // The picker opens directly only when all three permissions are already held.
                // Otherwise the request runs first and opens the picker on a full grant.
                if (XXPermissions.hasPermission(this, perms_photo)){
                    open_photo();
                }else {
                    requestPermission_photo();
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
        // The preview is started from onResume, which also goes through the permission check.
        super.onStart();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the return from the permission dialog or the gallery
        // picker, so the preview restarts whenever the activity regains the foreground.
        open_camera();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Also runs when the permission dialog or the gallery picker covers the activity. onStop
        // and onDestroy call stop again.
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

    @Override
    public void onDismiss() {
        // The null check covers a dismissal with no bitmap. Recycling frees the pixels now instead
        // of at garbage collection, and nulling the field leaves it empty for the next capture or
        // pick.
        if (bitmap_head!=null){
            bitmap_head.recycle();
            bitmap_head=null;
        }
        // Restarts the preview that open_photo or leaving the foreground stopped, going through
        // the permission check again.
        open_camera();
        setVisibility(R.id.image_discern_back, true);
        setVisibility(R.id.image_contnt, false);
    }

    /**
     * 开启相机
     */
    private void open_camera() {
        // Only CAMERA is checked here, because the storage permissions matter only for the gallery
        // path.
        if (XXPermissions.hasPermission(this, perms_camera)) {
            camera.start();
        }else{
            requestPermission_camera();
        }
    }

    /**
     * A full grant calls open_camera again, which now passes the check and starts the preview. A
     * partial grant or any refusal finishes the activity.
     */
    public void requestPermission_camera(){
        XXPermissions.with(this) .permission(perms_camera)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            open_camera();
                        } else {
                            ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                            finish();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(ImageDiscernActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                        // Both refusal branches reach finish, so the screen closes whichever way
                        // the request is refused.
                        finish();
                    }
                });
    }

    /**
     * Follows the same flow as requestPermission_camera but asks for perms_photo, and a full grant
     * opens the gallery picker instead of the preview.
     */
    public void requestPermission_photo(){
        XXPermissions.with(this) .permission(perms_photo)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            open_photo();
                        } else {
                            ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                            finish();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(ImageDiscernActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                        finish();
                    }
                });
    }

    /**
     * 打开相册选择图片
     */
    private void open_photo() {
        // Stopping first releases the camera while the picker is in front. onResume or onDismiss
        // start it again.
        camera.stop();
        // 选择图片
        Matisse.from(this)
                .choose(MimeType.ofImage())//只显示图片
                .countable(true)//true:选中后显示数字;false:选中后显示对号
                .capture(false)//是否提供拍照功能
                .maxSelectable(1)//最大选择数量为1
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//竖屏
                .thumbnailScale(0.85f)//缩放比例
                .theme(R.style.Qbb_Matisse)//主题
                .imageEngine(new MyGlideEngine())//加载方式
                .forResult(IMAGE_REQUESTCODE);//请求码
    }

    /**
     * 添加图片返回
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome goes to onBackPressed and leaves the screen. That includes a cancelled
        // picker (resultCode not RESULT_OK) or a different request code.
        if (requestCode == IMAGE_REQUESTCODE && resultCode == RESULT_OK) {
            List<Uri> mData = Matisse.obtainResult(data);//选择后返回的List<Uri>
            // An empty selection does nothing more and keeps the screen open.
            if (mData.size()>0){
                final String img_url = FileUtil.getPathByUri(this,mData.get(0));
                // getBitmapByUrl blocks on Glide, so it must run off the main thread. UpdateBac is
                // posted only for a non-null result.
                new Thread(){
                    @Override
                    public void run() {
                        bitmap_head = getBitmapByUrl(img_url);
                        if (bitmap_head != null) {
                            uiHandler.post(UpdateBac);
                        }
                    }
                }.start();
            }
        }else {
            onBackPressed();
        }
    }

    //从指定路径获取一张位图
    public Bitmap getBitmapByUrl(String Url){
        // submit().get() blocks until Glide finishes. It returns null on failure, and the caller
        // then does not post UpdateBac.
        FutureTarget<Bitmap> futureTarget = Glide.with(this).asBitmap().load(Url).submit();
        Bitmap bitmap = null;
        try {
            // get waits with no timeout until Glide delivers the bitmap or fails.
            bitmap = futureTarget.get();
            return bitmap;
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
