/*
 * Lets the user pick or capture one image, encode it as Base64, post it to a zoom endpoint and
 * show the returned image. Tapping the source image opens the Matisse picker. onActivityResult
 * decodes the chosen Uri into a bitmap, stores its Base64 text in reference_img and previews it in
 * iv_base. Tapping the button calls load_zoom, which sends reference_img and loads the Base64
 * response into iv_zoom. reference_img is the only state the two paths share, and it stays null
 * until a picture has been loaded.
 */
package com.mall.ai.AI;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.AiImageZoomEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.MyGlideEngine;
import com.yolanda.nohttp.NoHttp;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZoomImgActivity extends BaseActivity {

    /**
     * This code is passed to forResult and checked again in onActivityResult, so both places must
     * use the same value.
     */
    private int IMAGE_REQUESTCODE = 130;
    String reference_img = null;

    ImageView iv_base;

    ImageView iv_zoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_text2img);
        ButterKnife.bind(this);
        ShowTit("AI图片放大");
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.image_base:
                open_camera();
                break;
            case R.id.button_click:
                load_zoom();
                break;
        }
    }

    /**
     * 打开相册/相机选择图片
     */
    private void open_camera() {
        // The picker allows at most one image, with camera capture enabled and
        // HttpIp.Camera_address passed to the CaptureStrategy. onActivityResult therefore only
        // ever reads the first Uri.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, HttpIp.Camera_address))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                .theme(R.style.Qbb_Matisse)
                .imageEngine(new MyGlideEngine())
                .forResult(IMAGE_REQUESTCODE);
    }

    /**
     * AI图片放大
     */
    private void load_zoom() {
        // The start time is captured before the request so the success callback can print the
        // elapsed milliseconds.
        final long start = System.currentTimeMillis();
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/ai/zoom", HttpIp.POST);
        Map<String, Object> params = new HashMap<>();
        params.put("reference_img", reference_img);
        // The body is a one-key JSON object. By default Gson skips null map values, so if no image
        // has been picked yet the body is just "{}".
        mRequest.setDefineRequestBodyForJson((new Gson().toJson(params)));
        getRequest(new CustomHttpListener<AiImageZoomEntity>(this, true, AiImageZoomEntity.class) {
            @Override
            public void doWork(AiImageZoomEntity zoom, String json) {
                // The response data is raw Base64. Adding the data URI prefix lets Glide decode it
                // straight into iv_zoom without writing a file.
                long end = System.currentTimeMillis();
                System.out.println("加载缩放耗时：" + (end - start));
                //获取到的base64
                String image_base64 = zoom.getData();
                // 根据Base64转换为图片
                Glide.with(baseContext).load("data:image/jpeg;base64," + image_base64).into(iv_zoom);
            }
        }, true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and other request codes fall through, so reference_img and the preview
        // keep their previous values.
        if (requestCode == IMAGE_REQUESTCODE && resultCode == RESULT_OK) {
            List<Uri> flies_path = Matisse.obtainResult(data);
            // If the picker returns an empty list, the method returns and the earlier selection is
            // kept.
            if (flies_path.size() == 0) {
                return;
            }
            Uri file_uri = flies_path.get(0);
            ContentResolver cr = this.getContentResolver();
            Bitmap bitmap = null;
            try {
                // On IOException the bitmap stays null and the earlier selection is kept.
                bitmap = MediaStore.Images.Media.getBitmap(cr, file_uri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap == null) {
                return;
            }
            // reference_img is built from the decoded bitmap, while the preview loads from the
            // Uri. Both are only updated after decoding succeeds.
            reference_img = MaskUtil.bitmapToBase64(bitmap);
            Glide.with(this).load(file_uri).into(iv_base);
        }
    }
}
