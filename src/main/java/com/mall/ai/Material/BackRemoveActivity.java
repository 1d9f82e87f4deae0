/*
 * Edits one material image, received as the img_uri extra, and returns a hosted URL to the caller.
 * Remove sends the local image as a base64 PNG to the background-removal service and shows the
 * returned URL. Save hands that URL back, or, if no removal has succeeded, first uploads the local
 * file and returns its URL. The result goes back in the same Intent that started the activity,
 * with RESULT_OK and an img_url extra.
 */
package com.mall.ai.Material;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mall.ai.AI.MaskUtil;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.UploadImage;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.BitmapUtil;
import com.yolanda.nohttp.NoHttp;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class BackRemoveActivity extends BaseActivity {

    @Bind(R.id.image_base)
    ImageView iv_show;

    private Uri img_uri=null;
    private String commit_img_url=null;
    /**
     * True once a background removal has succeeded; Save then returns commit_img_url without
     * uploading.
     */
    private boolean is_http=false;
    private Intent intent=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_remove);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        ShowTit("编辑素材");
        intent=getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle!=null){
            img_uri=Uri.parse(bundle.getString("img_uri"));
            Glide.with(this).load(img_uri).into(iv_show);
        }
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.text_click_remove:
                // Remove always starts from img_uri, the local image, so a second removal does not
                // build on the first result.
                Bitmap bitmap=BitmapUtil.getBitmapByUri(baseContext,img_uri);
                String img_base64= MaskUtil.bitmapToBase64Png(bitmap);
                load_remove(null,img_base64);
                break;
            case R.id.text_click_save:
                if (is_http){
                    intent.putExtra("img_url",commit_img_url);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                else{
                    load_save(img_uri);
                }
                break;
        }
    }

    //去除背景
    private void load_remove(String img_url,String img_base64) {
        //{"img_base64":"","img_url":""}
        Map map =new HashMap();
        // img_url is passed as null, so only the base64 field carries the image; Gson drops null
        // entries by default when it serializes the map.
        map.put("img_base64",img_base64);
        map.put("img_url",img_url);
        mRequest= NoHttp.createStringRequest("https://mall-api.example/app_ai/ai_material/remove_background", HttpIp.POST);
        Gson gson=new Gson();
        String gson_str=gson.toJson(map);
        mRequest.setDefineRequestBodyForJson(gson_str);
        getRequest(new CustomHttpListener<UploadImage>(this, true, UploadImage.class) {
            @Override
            public void doWork(UploadImage response, String code) {
                // A successful answer makes the next Save return this URL directly.
                is_http=true;
                commit_img_url=response.getData();
                Glide.with(baseContext).load(commit_img_url).into(iv_show);
            }
        }, true);
    }

    /**
     * Uploads the local file as a multipart form with picturekind 888. Only a non-empty returned
     * URL finishes the activity; otherwise it stays open.
     */
    private void load_save(Uri uri){
        //参数
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/file/upload_one", HttpIp.POST);
        mRequest.add("picturekind", "888");
        File file = UriUtils.uri2File(uri);
        mRequest.add("file", file);
        mRequest.setMultipartFormEnable(true);
        getRequest(new CustomHttpListener<UploadImage>(this, true, UploadImage.class) {
            @Override
            public void doWork(UploadImage response, String msg) {
                if (!TextUtils.isEmpty(response.getData())){
                    intent.putExtra("img_url",response.getData());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }, true);
    }
}
