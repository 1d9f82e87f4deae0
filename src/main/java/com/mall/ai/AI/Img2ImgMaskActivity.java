/*
 * Lets the user fill three image slots (base, mask and control net) from the gallery or the
 * camera, then posts them with a text prompt and shows the images that come back. A tap on a slot
 * stores its number in click_choose and opens the picker; onActivityResult reads that number to
 * decide which Base64 string and which preview the chosen picture replaces. The submit button
 * calls load_ai, which sends all three strings as they are at that moment, so any slot that was
 * never filled is sent as an empty string. Each returned image is added below the earlier ones in
 * ll_content.
 */
package com.mall.ai.AI;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.AiImageEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.MyGlideEngine;
import com.mall.utils.ToastUtil;
import com.yalantis.ucrop.UCrop;
import com.yolanda.nohttp.NoHttp;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Img2ImgMaskActivity extends BaseActivity {
    ImageView iv_base;
    ImageView iv_mask;
    ImageView iv_control_net;
    LinearLayout ll_content;
    EditText ev_text;

    /**
     * Stays 0 until a slot is tapped, and a picker result that arrives while it is 0 is encoded
     * but matches no branch, so it is dropped.
     */
    private int click_choose=0;//点击类型：1基础图，2mask，3controlnet
    /**
     * Each of these holds bare Base64 with no data-URI prefix, and this is the form the request
     * body sends.
     */
    private String img64_base="";
    private String img64_mask="";
    private String img64_control_net="";

    /**
     * The same code starts the picker and is matched in onActivityResult to tell picker results
     * from crop results.
     */
    private int IMAGE_REQUESTCODE = 130;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_blank_house);
        ButterKnife.bind(this);
        ShowTit("AI-图生图-蒙版");
        // The mask and control-net slots are made visible in code here, and this activity relies
        // on them being shown.
        iv_mask.setVisibility(View.VISIBLE);
        iv_control_net.setVisibility(View.VISIBLE);
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.image_base: {
                click_choose=1;
                open_camera();
                break;
            }
            case R.id.image_masK: {
                click_choose=2;
                open_camera();
                break;
            }
            case R.id.image_control_net: {
                click_choose=3;
                open_camera();
                break;
            }
            case R.id.button_click: {
                // The prompt is read when the button is tapped, so edits made after a request are
                // used only by the next one.
                load_ai(ev_text.getText().toString());
                break;
            }
        }
    }

    //打开相机模块
    private void open_camera() {
        // maxSelectable(1) means the result holds at most one URI, which is why onActivityResult
        // reads only index 0.
        Matisse.from(this)
                .choose(MimeType.ofImage())//图片类型
                .countable(true)//true:选中后显示数字;false:选中后显示对号
                .capture(true)  //是否提供拍照功能
                .captureStrategy(new CaptureStrategy(true, HttpIp.Camera_address))  //存储到哪里
                .maxSelectable(1)//最大选择数量为1
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .theme(R.style.Qbb_Matisse)
                .imageEngine(new MyGlideEngine())
                .forResult(IMAGE_REQUESTCODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a result code other than RESULT_OK, so the stored slots keep
        // their previous images.
        if (requestCode == IMAGE_REQUESTCODE && resultCode == RESULT_OK) {
            List<Uri> imgList = Matisse.obtainResult(data);
            if (imgList.size() == 0) { //请您先选择图片
                return;
            }
            Uri uri = imgList.get(0);
            ContentResolver resolver = getContentResolver();  //照片的原始资源地址
            Bitmap bitmap = null;
            try {
                // If reading the image fails, the IOException is logged, bitmap stays null and the
                // method returns without changing any slot.
                bitmap = MediaStore.Images.Media.getBitmap(resolver, uri);  //使用内容提供器获取到照片的bitmap信息
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap == null) {
                return;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The image is re-encoded as JPEG at quality 80. Base64.DEFAULT adds line breaks to
            // the output, and those breaks are kept in the stored string.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            String head_image64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

            if (click_choose==1){
                // Glide needs the data-URI prefix to read the string as an image, but the stored
                // field keeps the string without it.
                Glide.with(this).load("data:image/jpg;base64," + head_image64).into(iv_base);
                img64_base=head_image64;
            }else if (click_choose==2){
                Glide.with(this).load("data:image/jpg;base64," + head_image64).into(iv_mask);
                img64_mask=head_image64;
            }else if (click_choose==3){
                Glide.with(this).load("data:image/jpg;base64," + head_image64).into(iv_control_net);
                img64_control_net=head_image64;
            }
        }else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {  //剪裁回来
            UCrop.getOutput(data);
        }
    }

    //定义AI主干
    private void load_ai( String node) {
        // Only the prompt is checked here; empty image slots still go out in the request.
        if (TextUtils.isEmpty(node)){
            ToastUtil.showToast("请输入内容");
            return;
        }

        LogUtils.e("基图base64编码="+img64_base);
        // The base image is wrapped in a one-element list, so Gson writes init_images as a JSON
        // array while mask and control_net stay plain strings.
        List<String>init_images=new ArrayList<>();init_images.add(img64_base);

        mRequest= NoHttp.createStringRequest("https://ai-service.example/app_ai/ai/img2img_mask", HttpIp.POST);
        //参数
        Map<String,Object> params=new HashMap<>();
        params.put("mask",img64_mask);
        params.put("control_net",img64_control_net);
        params.put("prompt_text", node);
        params.put("init_images",init_images);
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(params));
        //发起网络请求
        getRequest(new CustomHttpListener<AiImageEntity>(Img2ImgMaskActivity.this, true, AiImageEntity.class){
            @Override
            public void doWork(AiImageEntity resultList, String msg) {
                // Each returned entry is decoded from Base64 (flag 0, the default) into a new
                // ImageView and appended. Earlier results are never removed, so output from
                // repeated requests piles up in ll_content.
                List<String>bitmaps=resultList.getData().getImages();
                if (bitmaps.size()>0){
                    for (int i=0;i<bitmaps.size();i++){
                        ImageView image_view=new ImageView(baseContext);
                        // The 20-pixel left and right padding separates the appended results from
                        // each other.
                        image_view.setPadding(20,0,20,0);
                        Glide.with(baseContext).load(Base64.decode(bitmaps.get(i),0)).into(image_view);
                        ll_content.addView(image_view);
                    }
                }
            }
        },true);
    }
}
