/*
 * Screen where the user picks one photo, paints or erases a mask over it, types a prompt and sends
 * the image with its mask for AI generation. onActivityResult decodes the photo, shows it, sizes
 * the image view to the container and stores it as base64. GraffitiView strokes are rendered to a
 * bitmap and scaled to the photo's original size so that the mask matches the reference image. The
 * first returned image URL is saved in img_result, which enables the download and the hand-off to
 * CollocationMakeLandscapeActivity. The activity also listens to GraffitiView touches and forwards
 * each one to the magnifier layout.
 */
package com.mall.ai.AI;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mall.ai.CollocationMake.CollocationMakeLandscapeActivity;
import com.mall.ai.MainActivity;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.AiImageEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.BitmapUtil;
import com.mall.utils.FileUtil;
import com.mall.utils.Magnifier_AI_Layout;
import com.mall.utils.MyGlideEngine;
import com.mall.utils.ToastUtil;
import com.yolanda.nohttp.NoHttp;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 精装场景
 */
public class DrawMaskActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, GraffitiView.OnTouchListener  {

    /**
     * These view fields are set by DrawMaskActivity$$ViewBinder during ButterKnife.bind and are
     * nulled again by its unbind.
     */
    Magnifier_AI_Layout fm_view;
    ImageView iv_base;
    GraffitiView graffiti_view;
    ImageView iv_click_smear;
    ImageView iv_click_eraser;
    SeekBar seekbar_size;
    RelativeLayout rv_img_contnet;
    ImageView iv_result;
    EditText ev_prompt;

    /**
     * Request code passed to the image picker; onActivityResult handles only results that carry
     * this code.
     */
    private int IMAGE_REQUESTCODE = 130;
    //选中的图片
    private String img64_base = "";
    //擦除的点位图
    private String img64_base_mask = "";
    //结果图图
    private String img_result = "";
    //原图原宽高
    private int img_base_width = 0;
    /**
     * Original pixel size of the chosen photo; the mask bitmap is scaled to exactly these
     * dimensions before encoding.
     */
    private int img_base_height = 0;

    //显示图片容器 宽高
    private int view_width = 0;
    /**
     * Measured size of rv_img_contnet, filled in asynchronously in onCreate and 0 until that
     * measurement arrives.
     */
    private int view_height = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_mask);
        // Binding must follow setContentView, because the binder looks the ids up in the layout
        // that call inflates.
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        ShowTit("精装场景");

        seekbar_size.setOnSeekBarChangeListener(this);
        graffiti_view.setOnTouchListener(this);
        // The drawing board stays hidden until a photo is chosen; the generate branch of OnClick
        // treats a GONE board as "no photo yet".
        setVisibility(graffiti_view,false);
        // Starts in brush mode, which also sets the initial checked look of the brush and eraser
        // icons.
        load_drawView(1);

        // Records the container size once it is known, so that onActivityResult can compare the
        // photo's aspect ratio against it.
        SizeUtils.forceGetViewSize(rv_img_contnet, new SizeUtils.OnGetSizeListener() {
            @Override
            public void onGetSize(View view) {
                view_width = view.getMeasuredWidth();
                view_height = view.getMeasuredHeight();
            }
        });
    }
    /**
     * Single click handler for the eight views the binder wires; it must stay public because the
     * generated binder calls it directly.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_choose_img:
                open_camera();
                break;
            case R.id.btn_undo: // 撤销
                graffiti_view.undo();
                break;
            case R.id.btn_do: // 撤销后的还原
                graffiti_view.reundo();
                break;
            case R.id.image_click_smear://涂抹
                load_drawView(1);
                break;
            case R.id.image_click_eraser://擦
                load_drawView(2);
                break;
            case R.id.button_click://ai重绘
                // The board becomes visible only after a photo loads, so this check blocks
                // generation before img64_base has been set.
                if(graffiti_view.getVisibility()==View.GONE){
                    ToastUtil.showToast("请上传场景图");
                    return;
                }
                if (TextUtils.isEmpty(ev_prompt.getText().toString())){
                    ToastUtil.showToast("请输入提示词");
                    return;
                }
                //保存路径存储的点位图mask
                img64_base_mask = MaskUtil.bitmapToBase64(ImageUtils.scale(MaskUtil.getMaskBitmap(ImageUtils.view2Bitmap(graffiti_view),graffiti_view.getPathList()),img_base_width,img_base_height));
                graffiti_view.recoverPaintColor(); // 重置已绘制的笔画的颜色为黑色
                load_ai();
                break;
            case R.id.btn_down://下载当前画布效果
                // img_result stays empty until load_ai has received at least one image URL.
                if(TextUtils.isEmpty(img_result)){
                    ToastUtil.showToast("暂无生成结果,无法下载!");
                    return;
                }
                saveImg();
                break;
            case R.id.image_make://精装
                if(TextUtils.isEmpty(img_result)){
                    ToastUtil.showToast("暂无生成结果,无法编辑!");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("show_sure",false);
                bundle.putString("bac_img_url",img_result);
                // The generated image URL is handed over as the background image, with show_sure
                // set to false.
                startActivity(CollocationMakeLandscapeActivity.class,bundle);
                break;
        }
    }
    /**
     * draw_type 1 selects the brush and 2 selects the eraser; any other value turns eraser mode
     * off and shows both icons as unchecked.
     */
    private void load_drawView(int draw_type){
        //绘制模式--1  橡皮擦模式--2
        graffiti_view.open_eraser(draw_type==2);
        iv_click_smear.setImageResource(draw_type==1?R.drawable.ic_ai_jubu_draw_2:R.drawable.ic_ai_jubu_draw);
        iv_click_smear.setBackgroundResource(draw_type==1?R.drawable.shape_ai_play_drawing_bac_check:R.drawable.shape_ai_play_drawing_bac_no_check);
        iv_click_eraser.setImageResource(draw_type==2?R.drawable.ic_ai_jubu_eraser_2:R.drawable.ic_ai_jubu_eraser);
        iv_click_eraser.setBackgroundResource(draw_type==2?R.drawable.shape_ai_play_drawing_bac_check:R.drawable.shape_ai_play_drawing_bac_no_check);
    }
    /**
     * Posts JSON to MainActivity.ai_generate in the form {prompt_text, module_type: 2, img_info:
     * {reference_img, mask_img}}, using the base64 strings captured earlier. The prompt check is
     * repeated here so the request is never sent without one.
     */
    private void load_ai() {
        String prompt_text = ev_prompt.getText().toString();
        if (TextUtils.isEmpty(prompt_text)){
            ToastUtil.showToast("请输入提示词");
            return;
        }
        Map<String, Object> img_info = new HashMap<>();
        img_info.put("reference_img", img64_base);
        img_info.put("mask_img", img64_base_mask);

        Map<String, Object> map = new HashMap<>();
        map.put("prompt_text", prompt_text);
        map.put("img_info", img_info);
        map.put("module_type",2);//模块类型
        mRequest = NoHttp.createStringRequest(MainActivity.ai_generate, HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(map));
        getRequest(new CustomHttpListener<AiImageEntity>(this, true, AiImageEntity.class) {
            @Override
            public void doWork(AiImageEntity baseEntity, String Json) {
                // Only the first returned URL is kept and shown; an empty list leaves any earlier
                // result and image in place.
                List<String> list = baseEntity.getData().getImages();
                if (list.size() > 0) {
                    img_result = list.get(0);
                    Glide.with(baseContext).load(list.get(0)).into(iv_result);
                }
            }
        }, true);
    }

    /**
     * Downloading the result bitmap from img_result and writing it to the gallery runs on a new
     * background thread, off the UI thread.
     */
    private void saveImg() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                Bitmap bitmap = BitmapUtil.getBitmapByUrl(baseContext, img_result);
                FileUtil.saveImageToGallery(baseContext, bitmap);
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();
    }

    /**
     * 笔画大小
     *
     * @param seekBar
     * @param i
     * @param b
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // The progress value becomes the pen width in pixels, through
        // GraffitiView.resetPaintWidth, for strokes drawn from now on.
        int progress = seekBar.getProgress();
        graffiti_view.resetPaintWidth(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
    //***********************************************************************相机*******
    private void open_camera(){
        // Opens the picker for exactly one image, with camera capture enabled and the screen
        // locked to landscape; the result arrives in onActivityResult with IMAGE_REQUESTCODE.
        Matisse.from(DrawMaskActivity.this)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                //参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 AndroidManifest中authorities值相同，用于适配7.0系统 必须设置
                .captureStrategy(new CaptureStrategy(true, HttpIp.Camera_address))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                .thumbnailScale(0.85f)
                .theme(R.style.Qbb_Matisse)
                .imageEngine(new MyGlideEngine())
                .forResult(IMAGE_REQUESTCODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an unrelated request code falls through with nothing changed.
        if (requestCode == IMAGE_REQUESTCODE && resultCode == Activity.RESULT_OK) {
            List<Uri> selected = Matisse.obtainResult(data);
            if (selected.size() == 0) {
                return;
            }
            Uri uri = selected.get(0);

            ContentResolver cr = getContentResolver();
            Bitmap bitmap = null;
            try {
                // Decodes the full-resolution image; if decoding fails, bitmap stays null and the
                // method returns before touching the board or the stored images.
                bitmap = MediaStore.Images.Media.getBitmap(cr, uri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap == null) {
                return;
            }
            //显示画板 清空画板
            setVisibility(graffiti_view,true);
            // Strokes and the redo history from any earlier photo are cleared so the new mask
            // starts empty.
            graffiti_view.resetView();
            //根据比例 最大宽度显示
            //让根据图片比例 判断宽高最大值 来显示
            img_base_width = bitmap.getWidth();
            img_base_height = bitmap.getHeight();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_base.getLayoutParams();
            int new_domain_expire_widht = view_width;
            int new_domain_expire_heidht = view_height;
            // Compares the photo's width, scaled to the container's height, with the container's
            // width. Example: a 2000x1000 photo in a 1000x800 container gives 2000*800/1000 = 1600
            // > 1000, so the view fills the width and wraps its height; otherwise it fills the
            // height.
            if((img_base_width * new_domain_expire_heidht / img_base_height)  >new_domain_expire_widht){
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                params.height  = RelativeLayout.LayoutParams.WRAP_CONTENT;

            }else{
                params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                params.height  = RelativeLayout.LayoutParams.MATCH_PARENT;
            }

            iv_base.setLayoutParams(params);
            Glide.with(this).load(uri).fitCenter().into( iv_base);

            // The undecoded, full-size bitmap is what gets sent as reference_img, not the scaled
            // copy on screen.
            img64_base = MaskUtil.bitmapToBase64(bitmap);
            //延迟半秒 设置 好画板 显示图片宽高
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    iv_base.post(new Runnable() {
                        @Override
                        public void run() {
                            //图片宽
                            int imgW = iv_base.getWidth();
                            fm_view.setViewWidth(imgW);
                        }
                    });
                }
            },500);

        }

    }
    //*******************Touch 事件
    @Override
    public void onTouch(MotionEvent event) {
        // Every touch event on the drawing board is forwarded to the magnifier layout after
        // GraffitiView has handled it.
        fm_view.onTouchEvent(event);
    }
}
