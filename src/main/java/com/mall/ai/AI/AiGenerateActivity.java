/*
 * Lets the user pick or photograph three images (base, mask and reference), encode each as Base64
 * JPEG, and send them with a text prompt as one JSON POST. The images that come back are then
 * shown. OnClick stores the tapped slot in click_choose before opening the Matisse picker, and
 * onActivityResult reads that value to decide which preview and Base64 field get the result. The
 * generate button posts whatever strings are held at that moment. Result images are appended to
 * ll_content without removing earlier ones.
 */
package com.mall.ai.AI;

import android.content.ContentResolver;
import android.content.Intent;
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

public class AiGenerateActivity extends BaseActivity {
    ImageView iv_base;
    ImageView iv_mask;
    ImageView iv_control_net;
    LinearLayout ll_content;
    EditText ev_text;
    /**
     * 0 until an image slot is tapped; 1, 2 and 3 select the base, mask and reference slot in
     * onActivityResult, and the value keeps the last tapped slot.
     */
    private int click_choose = 0;
    /**
     * These three start empty and are sent unchanged for any slot the user never fills.
     */
    private String img64_base = "";
    private String img64_mask = "";
    private String img64_control_net = "";
    /**
     * Passed to forResult and matched in onActivityResult to recognise the picker's reply.
     */
    private int IMAGE_REQUESTCODE = 0X82;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_generate);
        // Binding must come after setContentView so that the views it looks up already exist.
        ButterKnife.bind(this);
        ShowTit("AI-生成");
    }
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.image_base: //图片
                click_choose = 1;
                open_camera();
                break;
            case R.id.image_masK: //涂抹
                click_choose = 2;
                open_camera();
                break;
            case R.id.image_control_net: //参考图片
                click_choose =  3;
                open_camera();
                break;
            case R.id.button_click: //生成
                load_ai(ev_text.getText().toString());
                break;
            default:
                break;
        }
    }
    /**
     * Allows exactly one image and also offers the camera; captured photos are stored through the
     * file provider authority given in HttpIp.Camera_address.
     */
    private void open_camera() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, HttpIp.Camera_address))
                .maxSelectable(1)
                .restrictOrientation(0)
                .thumbnailScale(0.85f)
                .theme(R.style.Qbb_Matisse)
                .imageEngine(new MyGlideEngine())
                .forResult(IMAGE_REQUESTCODE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes fall through and change nothing.
        if (requestCode == IMAGE_REQUESTCODE && resultCode == RESULT_OK) {
            List<Uri> mSelected=Matisse.obtainResult(data);
            if(mSelected.size()==0){
                return;
            }
            Uri mSelectedUri=mSelected.get(0);
            ContentResolver contentResolver = getContentResolver();
            Bitmap bm = null;
            try {
                // An IOException leaves bm null, and the check below then returns without any
                // message.
                bm = MediaStore.Images.Media.getBitmap(contentResolver, mSelectedUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bm == null) {
                return;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The image is re-encoded as JPEG at quality 80 whatever its source format, which
            // matches the jpg data URI used for the previews.
            bm.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            //Base64把二进制转换为字符串
            String imageString = Base64.encodeToString(baos.toByteArray(),Base64.DEFAULT);
            // With click_choose still 0 the encoded image is dropped and no field changes.
            if(click_choose == 1){
                Glide.with(this).load("data:image/jpg;base64," + imageString).into(iv_base);
                img64_base = imageString;
            }else if(click_choose == 2){
                Glide.with(this).load("data:image/jpg;base64," + imageString).into(iv_mask);
                img64_mask = imageString;
            }else if(click_choose == 3){
                Glide.with(this).load("data:image/jpg;base64," + imageString).into(iv_control_net);
                img64_control_net = imageString;
            }
        }else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            Uri resultUri = UCrop.getOutput(data);
        }
    }
    private void load_ai(String title){
        // Only the prompt is checked; empty image strings are still sent.
        if(TextUtils.isEmpty(title)){
            ToastUtil.showToast("请输入内容");
            return;
        }
        LogUtils.e("基图base64编码=" + img64_base);
        List<String> list_base_64 = new ArrayList<>();
        // The base image goes as a one-element list under init_images, while mask and control_net
        // are sent as plain strings.
        list_base_64.add(img64_base);
        mRequest = NoHttp.createStringRequest("https://ai-service.example/app_ai/ai/img2img_mask", HttpIp.POST);
        Map<String, Object> params = new HashMap<>();
        params.put("mask", img64_mask);
        params.put("control_net", img64_control_net);
        params.put("prompt_text", title);
        params.put("init_images", list_base_64);
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(params));
        getRequest(new CustomHttpListener<AiImageEntity>(this, true, AiImageEntity.class) {
            @Override
            public void doWork(AiImageEntity data, String json) {
                // Each returned entry is a Base64 string, decoded with flag 0 (Base64.DEFAULT)
                // into bytes that Glide loads into a new padded ImageView.
                List<String> list_image = data.getData().getImages();
                if(list_image.size() > 0){
                    for (int i = 0; i < list_image.size(); i++) {
                        ImageView iv_b = new ImageView(baseContext);
                        iv_b.setPadding(20, 0,  20, 0);
                        Glide.with(baseContext).load(Base64.decode(list_image.get(i), 0)).into(iv_b);
                        // Views are only ever added here, so each successful generation stacks its
                        // images below those from earlier runs.
                        ll_content.addView(iv_b);
                    }
                }
            }
        }, true);
    }

}
