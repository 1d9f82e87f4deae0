/*
 * Runs the landscape eraser screen. A cached base picture is shown in iv_base, and a cached
 * overlay picture goes to GraffitiViewMake, where finger strokes erase parts of the overlay.
 * onCreate must find both pictures in the disk cache before any listener is wired, otherwise the
 * screen closes. Seek bars change brush width and overlay transparency, touches are mirrored to
 * the magnifier, and buttons undo, redo, preview or save. Preview and both saves build the same
 * composite, the base picture overlaid with a snapshot of the erased layer. Both saves first
 * obtain storage permissions, and the scheme save then uploads the composite and records it on the
 * server.
 */
package com.mall.ai.CollocationMake;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.mall.ai.Camera.SchemeDialog;
import com.mall.ai.Camera.ShowImgDialog;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.RequestEntity;
import com.mall.model.UploadImage;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.BitmapUtil;
import com.mall.utils.FileUtil;
import com.mall.utils.Magnifier_AI_Layout;
import com.mall.utils.MultiDirectionSlidingDrawer;
import com.mall.utils.PreferencesUtils;
import com.mall.utils.RequestUtils;
import com.mall.utils.ToastUtil;
import com.yolanda.nohttp.Binary;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class EraserLandscapeActivity extends BaseActivity implements GraffitiViewMake.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    Magnifier_AI_Layout fm_view;//放大镜

    ImageView iv_base;

    GraffitiViewMake graffiti_view;

    MultiDirectionSlidingDrawer slidingDrawer_right;

    SeekBar seekBar_size;

    SeekBar seekBar_touming;

    /**
     * Both are read from the disk cache in onCreate; make_bitmap_bac is the picture under the
     * erasable layer and is reused as the bottom of every composite.
     */
    Bitmap make_bitmap_poly = null, make_bitmap_bac = null;// 模块多边形,底部图片

    private ShowImgDialog dialog_show = null;

    /**
     * Created during activity construction on the main thread, so runnables posted to it run on
     * the main thread.
     */
    private Handler uiHandler = new Handler();

    private int width_screen = ScreenUtils.getScreenWidth();

    private String[] perms_img = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eraser_landscape);
        ButterKnife.bind(this);

        setSwipeBackEnable(false);
        ShowTit("橡皮擦");
        make_bitmap_poly = CacheDiskUtils.getInstance().getBitmap("make_bitmap_poly");
        make_bitmap_bac = CacheDiskUtils.getInstance().getBitmap("make_bitmap_bac");
        // Both cached pictures are required; returning here skips listener setup, so nothing later
        // runs with a null bitmap.
        if (make_bitmap_poly == null || make_bitmap_bac == null) {
            onBackPressed();
            ToastUtil.showToast("打开失败,请重试!");
            return;
        }

        graffiti_view.setOnTouchListener(this);
        seekBar_size.setOnSeekBarChangeListener(this);
        seekBar_touming.setOnSeekBarChangeListener(this);

        // The tool panel takes a fifth of the screen width, for example 216 px on a screen 1080 px
        // wide.
        setWidth(R.id.linear_right, width_screen / 5);
        Glide.with(this).load(make_bitmap_bac).into(iv_base);
        graffiti_view.setImages(make_bitmap_poly);
        // The magnifier needs the laid-out width of iv_base. The delay plus iv_base.post reads it
        // after layout, whereas a read inside onCreate would still return 0.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                iv_base.post(new Runnable() {
                    public void run() {
                        fm_view.setViewWidth(iv_base.getWidth());
                    }
                });
            }
        }, 500);
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.text_click_tool:
                if (slidingDrawer_right.isOpened()) slidingDrawer_right.animateClose();
                else slidingDrawer_right.animateOpen();
                break;

            case R.id.btn_undo:
                graffiti_view.undo();
                break;

            case R.id.btn_do:
                graffiti_view.reundo();
                break;

            case R.id.text_click_show:
                // The red cursor ring is made transparent before the snapshot so it does not
                // appear in the preview, then restored afterwards.
                graffiti_view.setIcon(false);
                if (dialog_show == null) dialog_show = new ShowImgDialog(this);
                Bitmap temp_t = ImageUtils.view2Bitmap(graffiti_view);
                Bitmap bitmap_t = BitmapUtil.getOverlayBitmap(make_bitmap_bac, temp_t);
                dialog_show.showBitmap(bitmap_t);
                graffiti_view.setIcon(true);
                break;

            case R.id.text_click_save_localhost:
                // Without permission the save is deferred; requestPermission runs SaveImg itself
                // once every permission is granted.
                if (!XXPermissions.hasPermission(this, perms_img)) {
                    requestPermission("img", perms_img);
                    return;
                }
                SaveImg();
                break;

            case R.id.text_click_save_scene:
                if (!XXPermissions.hasPermission(this, perms_img)) {
                    requestPermission("fangan", perms_img);
                    return;
                }
                save_fa();
                break;
        }
    }

    /**
     * type picks which save to resume after the prompt: "img" runs SaveImg and "fangan" runs
     * save_fa. A partial grant only shows a toast.
     */
    public void requestPermission(final String type, String[] perms) {
        XXPermissions.with(this).permission(perms).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean all) {
                if (all && TextUtils.equals(type, "img")) SaveImg();
                else if (all && TextUtils.equals(type, "fangan")) save_fa();
                else ToastUtil.showToast("获取权限成功，部分权限未正常授予");
            }

            @Override
            public void noPermission(List<String> denied, boolean never) {
                // never means further prompts are blocked, so the app's permission settings screen
                // is opened for a manual grant.
                if (never) {
                    ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                    XXPermissions.startPermissionActivity(baseContext);
                } else ToastUtil.showToast("获取权限失败");
            }
        });
    }

    /**
     * 保存到本地
     */
    private void SaveImg() {
        // Same hide, snapshot, overlay and restore sequence as the preview, but the composite is
        // written to the photo album as a JPG.
        graffiti_view.setIcon(false);
        Bitmap temp = ImageUtils.view2Bitmap(graffiti_view);
        FileUtil.save2Album_JPG(BitmapUtil.getOverlayBitmap(make_bitmap_bac, temp));
        graffiti_view.setIcon(true);
    }

    /**
     * 保存到方案
     */
    private void save_fa() {
        // The upload starts only when the dialog returns a title through OnMaterialClickListener.
        SchemeDialog dialog = new SchemeDialog(this, "");
        dialog.show(getFragmentManager(), "schemeDialog");
        dialog.OnSchemeClickListener(new SchemeDialog.OnSchemeClickListener() {
            @Override
            public void OnMaterialClickListener(final String img_title) {
                // The composite is captured right away, so the upload uses the picture as it was
                // when the title was chosen.
                graffiti_view.setIcon(false);
                Bitmap temp = ImageUtils.view2Bitmap(graffiti_view);
                final Bitmap bitmap_show = BitmapUtil.getOverlayBitmap(make_bitmap_bac, temp);
                graffiti_view.setIcon(true);

                new Thread() {
                    @Override
                    public void run() {
                        // Posting to uiHandler puts the building and sending of the request on the
                        // main thread.
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The composite is compressed to a file and uploaded under a
                                // random UUID name with a .png suffix. The userId preference falls
                                // back to "0" when no id is stored.
                                Binary fileBinary = new FileBinary(FileUtil.compressImage(bitmap_show), UUID.randomUUID().toString() + ".png");
                                mRequest = NoHttp.createStringRequest("https://app.example/app_ai/qpCtr/postfile", HttpIp.POST);
                                mRequest.add("file", fileBinary);
                                mRequest.add("picturekind", "29");
                                mRequest.add("fileName", fileBinary.getFileName());
                                mRequest.add("userId", PreferencesUtils.getString(baseContext, "qbb_userid", "0"));
                                mRequest.setMultipartFormEnable(true);
                                getRequest(new CustomHttpListener<UploadImage>(baseContext, true, UploadImage.class) {
                                    @Override
                                    public void doWork(UploadImage bean, String mess) {
                                        // The second request reuses the inherited mRequest field.
                                        // It is built only after the upload succeeds, when
                                        // bean.getData() supplies the uploaded image URL for the
                                        // scheme record.
                                        mRequest = NoHttp.createStringRequest("https://app.example/app_ai/ai/scheme_save", HttpIp.POST);
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("module_type", 5);
                                        map.put("img_url", bean.getData());
                                        map.put("img_title", img_title);
                                        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
                                        getRequest(new CustomHttpListener<RequestEntity>(baseContext, true, RequestEntity.class) {
                                            @Override
                                            public void doWork(RequestEntity bean, String mess) {
                                                showToast(bean.getMsg());
                                            }
                                        }, true);
                                    }
                                }, true);
                            }
                        });
                    }
                }.start();
            }
        });
    }


    /**
     * Forwards every touch event the drawing view receives to the magnifier so it follows the
     * finger.
     */
    @Override
    public void onTouch(MotionEvent event) {
        fm_view.onTouchEvent(event);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int progress_result = seekBar.getProgress();
        switch (seekBar.getId()) {
            case R.id.bar_make_size:
                // Values of 10 or less are ignored and the previous width stays. Progress 30 sets
                // a 30 px stroke for the paint in use and for later strokes.
                if (progress_result > 10) graffiti_view.resetPaintWidth(progress_result);
                break;
            case R.id.bar_eraser_touming:
                // The progress becomes the alpha used to draw the overlay bitmap, so 0 hides it
                // and 255 draws it opaque.
                graffiti_view.setViewTouming(progress_result);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


}
