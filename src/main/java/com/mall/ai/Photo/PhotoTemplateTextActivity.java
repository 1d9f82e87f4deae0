/*
 * Lets the user type a title and content into a panel, snapshots the panel as a PNG, uploads it as
 * multipart form data and returns the uploaded image's URL to the calling screen. onCreate binds
 * the views and makes the panel half as tall as the screen is wide. The clone button hides both
 * text cursors around save_img so the caret is not drawn into the snapshot. The upload listener
 * wraps the URL in a list under "arrayList_url", sets RESULT_OK and leaves the activity.
 */
package com.mall.ai.Photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.UploadImage;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.FileUtil;
import com.mall.utils.ScreenUtil;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.UUID;

public class PhotoTemplateTextActivity extends BaseActivity{

    LinearLayout ll_template_text;
    EditText ev_title;
    EditText ev_content;

    /**
     * Read once when the activity object is built; a 1080 px wide screen gives 1080 here.
     */
    private int screen_width= ScreenUtils.getScreenWidth();
    private Handler uiHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_template_text);
        ButterKnife.bind(PhotoTemplateTextActivity.this);
        ShowTit("文本模板");
        // Height is half the width, for example 1080 / 2 = 540 px, so the panel keeps a 2:1 shape.
        setViewHeight(ll_template_text, screen_width / 2);
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.button_clone:
                // Cursors go off before save_img and back on after it returns; the bitmap is
                // captured synchronously inside save_img, so the caret is hidden at capture time
                // even though the upload runs later.
                ev_title.setCursorVisible(false);
                ev_content.setCursorVisible(false);
                save_img();
                ev_title.setCursorVisible(true);
                ev_content.setCursorVisible(true);
                break;
        }
    }

    private void save_img(){
        // Captured here on the calling thread, before the cursors are turned back on in OnClick.
        final Bitmap bitmap_save = ScreenUtil.getBitmapFromView(ll_template_text);
        new Thread() {
            public void run() {
                // The bitmap is taken on the main thread, then the request is built and sent on
                // the main thread through uiHandler.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A random UUID gives each upload its own .png name, and the same name is
                        // sent again as fileName.
                        FileBinary fileBinaryImg = new FileBinary(FileUtil.compressImagePng(bitmap_save), UUID.randomUUID().toString() + ".png");
                        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/qpCtr/postfile", HttpIp.POST);
                        mRequest.add("file",fileBinaryImg);
                        mRequest.add("picturekind", "1202");
                        mRequest.add("fileName",fileBinaryImg.getFileName());
                        mRequest.setMultipartFormEnable(true);
                        getRequest(new CustomHttpListener<UploadImage>(PhotoTemplateTextActivity.this,true,UploadImage.class) {
                            @Override
                            public void doWork(UploadImage response, String msg) {
                                ArrayList<String> arraylist=new ArrayList<String>();
                                // The loop runs once, so the list holds exactly one entry, the URL
                                // returned in response.getData().
                                for(int i=0;i<1;i++) {
                                    arraylist.add(response.getData());
                                }
                                Intent intent = new Intent();
                                intent.putStringArrayListExtra("arrayList_url",arraylist);
                                // The result must be set before onBackPressed finishes the
                                // activity, or the caller would not receive the list.
                                setResult(RESULT_OK, intent);
                                PhotoTemplateTextActivity.this.onBackPressed();
                            }
                        },true);
                    }
                });
            }
        }.start();
    }

    /**
     * 覆盖设置view的高度
     */
    public PhotoTemplateTextActivity setViewHeight(View view, int height) {
        // Edits the view's existing LayoutParams, so the view must already have params, and
        // returns this so calls can be chained.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
        return this;
    }

}
