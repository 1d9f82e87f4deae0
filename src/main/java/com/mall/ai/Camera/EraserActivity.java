/*
 * An eraser screen that shows a cached bitmap in a TuyaView2 over a background image loaded from
 * an address passed in the intent, then saves the composed frame to the gallery. onCreate binds
 * the views and reads both inputs, and it closes the screen if either is missing. The save button
 * first checks both storage permissions. If they are missing it requests them and saves from the
 * grant callback only when all are given. Saving captures fm_view as a bitmap, shows a toast and
 * closes the screen after 1500 ms.
 */
package com.mall.ai.Camera;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.utils.FileUtil;
import com.mall.utils.ScreenUtil;
import com.mall.utils.ToastUtil;

import java.util.List;

public class EraserActivity extends BaseActivity {

    /**
     * These fields are package-private so that EraserActivity$$ViewBinder can assign them during
     * ButterKnife.bind.
     */
    ImageView iv_show;
    TuyaView2 iv_tuya;
    FrameLayout fm_view;

    /**
     * Created during field setup on the main thread, so runnables posted to it run on the main
     * thread.
     */
    private Handler uiHandler = new Handler();


    //保存,保存图片到手机
    public void Click_save(View view) {
        // Without both permissions the save stops here and is resumed only from the grant
        // callback.
        if (!XXPermissions.hasPermission(EraserActivity.this, perms_img)) {
            requestPermission(perms_img);
            return;
        }
        save_img();
    }

    private void save_img() {
        iv_tuya.setIsHide(false);
        // fm_view is captured as it currently looks on screen.
        Bitmap bitmap = ScreenUtil.getBitmapFromView(fm_view);
        FileUtil.saveImageToGallery(EraserActivity.this, bitmap);
        ToastUtil.showToast("保存成功");
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        };
        // The 1500 ms delay leaves the success toast visible before the screen closes.
        handler.postDelayed(runnable, 1500);// 打开定时器，执行操作
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eraser);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        ShowTit("橡皮擦");
        setIconText(R.id.text_toolbor_right);
        setVisibility(R.id.text_toolbor_camera, false);
        setVisibility(R.id.text_toolbor_qiehuan, false);

        // The cached layers and the background address are both required; if either is missing,
        // the screen closes with a toast.
        Bitmap make_bitmap_poly = CacheDiskUtils.getInstance().getBitmap("1key_bitmap_clone");
        String make_bitmap_bac = getIntent().getExtras().getString("img_bac");
        // Both the cached layer and the background address are needed, so the screen closes if
        // either is null.
        if (null == make_bitmap_poly || null == make_bitmap_bac) {
            onBackPressed();
            ToastUtil.showToast("打开失败,请重试!");
        } else {
            // The background view is forced to fill its parent's height before the image is loaded
            // into it.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_show.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            iv_show.setLayoutParams(layoutParams);
            Glide.with(EraserActivity.this).load(make_bitmap_bac).into(iv_show);

            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Posting runs this after onCreate returns. The mutable ARGB_8888 copy lets
                    // the view change pixels without touching the bitmap read from the cache.
                    iv_tuya.setImages(make_bitmap_poly.copy(Bitmap.Config.ARGB_8888, true));
                    iv_tuya.setIsPlsy(true);
                }
            });
        }
    }

    /**
     * Both storage permissions are checked and requested together.
     */
    private String[] perms_img = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    public void requestPermission(String[] permissions) {
        //权限申请、权限回调
        XXPermissions.with(this)
                .permission(permissions)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // isAll is false when only some permissions were granted, and then nothing
                        // is saved.
                        if (isAll) {
                            save_img();
                        } else {
                            ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // quick is true when the user has permanently denied a permission, so the
                        // app's system permission page is opened.
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(EraserActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }
}
