/*
 * Screen where the user edits a cached bitmap laid over a background image, then previews or saves
 * the merged result. onCreate loads the background from the img_bac extra into iv_show, takes a
 * mutable copy of the bitmap cached under 1key_bitmap_clone and hands it to iv_tuya, closing at
 * once if nothing is cached. Preview and save follow one path: hide the view's icons, snapshot
 * iv_tuya, then on a worker thread load the background again, stretch the snapshot to its size and
 * overlay the two. The seek bar sets the alpha of iv_tuya, and touches on iv_tuya are forwarded to
 * fm_view.
 */
package com.mall.ai.Camera;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.mall.ai.CollocationMake.ShowBitmapDialog;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.utils.BitmapUtil;
import com.mall.utils.FileUtil;
import com.mall.utils.MagnifierLayout;
import com.mall.utils.ResizableImageView;
import com.mall.utils.ScreenUtil;
import com.mall.utils.ToastUtil;

import java.util.List;

public class Image1KeyEraserVerticalActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener,TuyaView4_2.OnTouchListener {
    ResizableImageView iv_show;
    TuyaView4_2 iv_tuya;
    MagnifierLayout fm_view;
    TextView tv_right;
    SeekBar seekBar_touming;
    TextView tv_touming;
    private ShowBitmapDialog dialog_show=null;
    /**
     * Tracks whether the alpha panel is shown; show_touming reads it before flipping it, so it
     * holds the state before the current click.
     */
    private boolean is_touming=false;
    /**
     * Editable copy made in onCreate and also passed to undo; it stays null only when onCreate has
     * already closed the screen.
     */
    private Bitmap bitmap=null;
    private String img_bac=null;
    private Handler uiHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_1key_eraser_vertical);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        ShowTit("橡皮擦");

        //初始化
        img_bac=getIntent().getExtras().getString("img_bac");
        Glide.with(this).load(img_bac).into(iv_show);
        Bitmap bitmap_cache = CacheDiskUtils.getInstance().getBitmap("1key_bitmap_clone");
        // copy with isMutable true returns a new editable ARGB_8888 bitmap, so edits never change
        // the instance read from the disk cache.
        bitmap= bitmap_cache == null ? null : bitmap_cache.copy(Bitmap.Config.ARGB_8888, true);
        // With no cached bitmap there is nothing to edit, so the screen closes and the rest of
        // setup is skipped.
        if (bitmap==null)
        {
            onBackPressed();
            ToastUtil.showToast("打开失败,请重试!");
            return;
        }

        iv_tuya.setOnTouchListener(this);
        // setImages is posted rather than called directly, so it runs only after onCreate has
        // returned.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                iv_tuya.setImages(bitmap);
                iv_tuya.setIsPlsy(true);
            }
        });

        //透明度
        seekBar_touming.setOnSeekBarChangeListener(this);
    }

    /**
     * 自动以注解 click
     *
     * @param v
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.text_click_show://全屏预览
                // The dialog is created on the first preview and reused for later ones.
                if (dialog_show==null)dialog_show=new ShowBitmapDialog(Image1KeyEraserVerticalActivity.this);
                iv_tuya.setVisibilityIcon(false);
                // The snapshot is taken synchronously while the icons are hidden, which is why
                // they can be shown again right after the worker is scheduled.
                Bitmap bitmap_save = ScreenUtil.getBitmapFromView(iv_tuya);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        new Thread() {
                            public void run() {
                                // The worker thread gets a looper so calls that need one can run
                                // on it. loop() then runs what is already queued and returns.
                                Looper.prepare();
                                Bitmap img= BitmapUtil.getBitmapByUrl(Image1KeyEraserVerticalActivity.this,img_bac);
                                // The snapshot is stretched to the background's exact size before
                                // overlaying: with a 1080x1920 background, a 720x1280 snapshot
                                // becomes 1080x1920, so getOverlayBitmap gets two bitmaps of equal
                                // dimensions.
                                Bitmap img_sz=BitmapUtil.getOverlayBitmap(img, Bitmap.createScaledBitmap(bitmap_save,img.getWidth(),img.getHeight(),true));
                                // Showing the dialog touches views, so it is posted back to the
                                // main thread.
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog_show.show(img_sz);
                                    }
                                });
                                Looper.myLooper().quitSafely();
                                Looper.loop();
                            }
                        }.start();
                    }
                });
                iv_tuya.setVisibilityIcon(true);
                break;
            case R.id.text_qbplay_back://撤销
                if (bitmap!=null)
                {
                    iv_tuya.undo(bitmap);
                }
                break;
            case R.id.text_qbplay_touming://透明度
                show_touming();
                break;
            case R.id.text_qbplay_save://保存
                // Without both storage permissions, saving waits: the request callback calls
                // save_img once every permission is granted.
                if (!XXPermissions.hasPermission(this, perms_img)){
                    requestPermission(perms_img);
                    return ;
                }
                save_img();
                break;
        }
    }

    //加载透明度
    private void show_touming()
    {
        // The panel is shown when is_touming is still false, and the colour and icon below follow
        // the same state.
        setVisibility(R.id.linear_matrix_touming, !is_touming);
        Drawable drawable=null;
        if (is_touming) {
            tv_touming.setTextColor(getResources().getColor(R.color.qbb_nav2));
            drawable =getResources().getDrawable(R.drawable.ic_toumingdu);
        } else {
            tv_touming.setTextColor(getResources().getColor(R.color.zhutise));
            drawable =getResources().getDrawable(R.drawable.ic_toumingdu_t);
        }
        if (drawable!=null) {
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size first or nothing would be drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            tv_touming.setCompoundDrawables(null, drawable, null, null);//只放上面
        }
        is_touming = !is_touming;
    }

    //保存
    private void save_img()
    {
        // The icons are hidden for the snapshot and not restored, since the screen closes shortly
        // after.
        iv_tuya.setVisibilityIcon(false);
        Bitmap bitmap_save = ScreenUtil.getBitmapFromView(iv_tuya);

        //UI线程
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                new Thread() {
                    public void run() {
                        // Same looper setup as the preview worker; the merged bitmap is written to
                        // the gallery instead of shown.
                        Looper.prepare();
                        Bitmap img=BitmapUtil.getBitmapByUrl(Image1KeyEraserVerticalActivity.this,img_bac);
                        Bitmap img_sz=BitmapUtil.getOverlayBitmap(img,Bitmap.createScaledBitmap(bitmap_save,img.getWidth(),img.getHeight(),true));
                        FileUtil.saveImageToGallery(Image1KeyEraserVerticalActivity.this,img_sz);
                        Looper.myLooper().quitSafely();
                        Looper.loop();
                    }
                }.start();
            }
        });
        // onBackPressed is scheduled 1500 ms after the worker is started, on a new Handler bound
        // to the main thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        },1500);
    }
    //////////////////////////////////存储权限////////////////////////////////////////////////
    private String[] perms_img = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public void requestPermission(String[] perms) {
        XXPermissions.with(this)
                .permission(perms)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // The save runs only when every requested permission is granted; a partial
                        // grant shows a toast and saves nothing.
                        if (isAll) {
                            save_img();
                        } else {
                            ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(Image1KeyEraserVerticalActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    /**
     * 透明度
     * @param seekBar
     * @param progress
     * @param fromUser
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is divided by 100: progress 35 gives 0.35, shown as 35% and applied as the
        // view's alpha.
        float touming=seekBar.getProgress() / 100.0f;
        LogUtils.e("进度="+touming);
        setText(R.id.text_matrix_touming,((int) (100*touming))+"%");
        iv_tuya.setAlpha(touming);
        iv_tuya.invalidate();
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onTouch(MotionEvent event) {
        // Every touch reported by iv_tuya is also passed to fm_view.
        fm_view.onTouchEvent(event);
    }
}
