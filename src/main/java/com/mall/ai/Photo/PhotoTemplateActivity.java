/*
 * Shows one of four photo collage templates chosen by the caller, lets the user fill its image
 * slots and uploads the finished collage as a PNG. onCreate reads choose_position from the intent
 * extras, sets each of the four containers to half the screen width in height and makes the chosen
 * one visible. Tapping a slot opens PhotoChoosePageActivity with a slot key such as "2_3", and
 * onActivityResult reads that key back to load the returned URL into the matching ImageView.
 * Tapping Clone draws the visible container to a bitmap, uploads it as a multipart form, and hands
 * the returned URL to the caller in an arrayList_url list before closing.
 */
package com.mall.ai.Photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.UploadImage;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.FileUtil;
import com.mall.utils.ScreenUtil;
import com.yolanda.nohttp.Binary;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.UUID;

// 照片模板
public class PhotoTemplateActivity extends BaseActivity {

    /**
     * Starts the save-and-upload path in OnClick.
     */
    @Bind(R.id.button_clone)
    Button but_clone;
    /**
     * OnClick chooses which container to save by checking these four in order, 01 to 04, for
     * VISIBLE.
     */
    @Bind(R.id.linear_template_01)
    LinearLayout ll_template_01;
    @Bind(R.id.linear_template_02)
    LinearLayout ll_template_02;
    @Bind(R.id.linear_template_03)
    LinearLayout ll_template_03;
    @Bind(R.id.linear_template_04)
    LinearLayout ll_template_04;
    // 模板1
    @Bind(R.id.edit_photo_template_01)
    EditText ev_01;
    /**
     * Each slot's key in OnClick and onActivityResult is its template number and slot number
     * joined by an underscore, so this one is "1_1".
     */
    @Bind(R.id.image_photo_template_01_01)
    ImageView iv_01_01;
    @Bind(R.id.image_photo_template_01_02)
    ImageView iv_01_02;
    @Bind(R.id.image_photo_template_01_03)
    ImageView iv_01_03;
    // 模板2
    @Bind(R.id.edit_photo_template_02)
    EditText ev_02;
    @Bind(R.id.image_photo_template_02_01)
    ImageView iv_02_01;
    @Bind(R.id.image_photo_template_02_02)
    ImageView iv_02_02;
    @Bind(R.id.image_photo_template_02_03)
    ImageView iv_02_03;
    // 模板3
    @Bind(R.id.edit_photo_template_03)
    EditText ev_03;
    @Bind(R.id.image_photo_template_03_01)
    ImageView iv_03_01;
    @Bind(R.id.image_photo_template_03_02)
    ImageView iv_03_02;
    @Bind(R.id.image_photo_template_03_03)
    ImageView iv_03_03;
    // 模板4
    @Bind(R.id.edit_photo_template_04)
    EditText ev_04;
    /**
     * Template 4's slots are the only ones onCreate resizes.
     */
    @Bind(R.id.image_photo_template_04_01)
    ImageView iv_04_01;
    @Bind(R.id.image_photo_template_04_02)
    ImageView iv_04_02;
    @Bind(R.id.image_photo_template_04_03)
    ImageView iv_04_03;

    // 屏幕宽度
    private int screen_width = ScreenUtils.getScreenWidth();
    /**
     * One request code serves all twelve slots; onActivityResult tells the slot apart by the
     * img_position extra in the result, not by this code.
     */
    private int PAGR_REQUESTCODE = 1290;
    /**
     * Created with no Looper argument while the activity is being built on the main thread, so
     * work posted to it in save_img runs on the UI thread.
     */
    private Handler uiHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_template);
        ButterKnife.bind(this);
        ShowTit("模板");

        // 图片布局大小
        setViewHeight(this.ll_template_01, (screen_width / 2));
        // Each container is made half the screen width tall, for example 540 px on a 1080 px
        // screen; integer division drops any remainder.
        setViewHeight(this.ll_template_02, (screen_width / 2));
        setViewHeight(this.ll_template_03, (screen_width / 2));
        setViewHeight(this.ll_template_04, (screen_width / 2));
        // With no extras the activity shows a toast and closes, and the return keeps the code
        // below from reading a null Bundle.
        Bundle bd = getIntent().getExtras();
        // 数据接收
        if (bd == null) {
            ToastUtils.showShort("选择模板有误");
            onBackPressed();
            return;
        }

        // 选择模板
        int choose_position = bd.getInt("choose_position");
        // getInt gives 0 when choose_position is absent; 0 or any value outside 1 to 4 matches no
        // branch, so no container is made visible here.
        if (choose_position == 1) {
            ll_template_01.setVisibility(View.VISIBLE);
        } else if (choose_position == 2) {
            ll_template_02.setVisibility(View.VISIBLE);
        } else if (choose_position == 3) {
            ll_template_03.setVisibility(View.VISIBLE);
        } else if (choose_position == 4) {
            // 四宫格
            setImageWidth_Height(iv_04_01, (int) (screen_width / 3.3), (int) (screen_width / 5.5));
            // Template 4's slots are sized from the screen width; on a 1080 px screen slot 1
            // becomes 327 by 196, slot 2 is 308 tall and slot 3 is 240 wide, as the int casts drop
            // the fractions.
            setImageHeight(iv_04_02, (int) (screen_width / 3.5));
            setImageWidth(iv_04_03, (int) (screen_width / 4.5));
            ll_template_04.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The id list here matches the views that get listeners in the binder; Clone saves the shown
     * template, and each image id opens the picker with its own slot key.
     */
    @OnClick({R.id.button_clone, R.id.image_photo_template_01_01, R.id.image_photo_template_01_02,
            R.id.image_photo_template_01_03, R.id.image_photo_template_02_01, R.id.image_photo_template_02_02,
            R.id.image_photo_template_02_03, R.id.image_photo_template_03_01, R.id.image_photo_template_03_02,
            R.id.image_photo_template_03_03, R.id.image_photo_template_04_01, R.id.image_photo_template_04_02, R.id.image_photo_template_04_03})
    public void OnClick(View v) {
        switch (v.getId()) {
            // 完成
            case R.id.button_clone:
                // 隐藏 editText 光标
                ev_01.setCursorVisible(false);
                ev_02.setCursorVisible(false);
                ev_03.setCursorVisible(false);
                ev_04.setCursorVisible(false);

                // Only the first VISIBLE container, checking 01 to 04, is saved; if none is
                // visible, nothing is drawn or uploaded.
                if (ll_template_01.getVisibility() == View.VISIBLE) {
                    save_img(ll_template_01);
                } else if (ll_template_02.getVisibility() == View.VISIBLE) {
                    save_img(ll_template_02);
                } else if (ll_template_03.getVisibility() == View.VISIBLE) {
                    save_img(ll_template_03);
                } else if (ll_template_04.getVisibility() == View.VISIBLE) {
                    save_img(ll_template_04);
                }
                // The caret stays hidden only while save_img draws the bitmap, which happens
                // inside that call, so it is left out of the image; the upload finishes later
                // without needing it.
                ev_01.setCursorVisible(true);
                ev_02.setCursorVisible(true);
                ev_03.setCursorVisible(true);
                ev_04.setCursorVisible(true);
                break;

            // 图片处理
            case R.id.image_photo_template_01_01:
                // The key goes out with the picker and comes back in its result, where
                // onActivityResult matches it to this same ImageView.
                choose_img("1_1");
                break;
            case R.id.image_photo_template_01_02:
                choose_img("1_2");
                break;
            case R.id.image_photo_template_01_03:
                choose_img("1_3");
                break;

            case R.id.image_photo_template_02_01:
                choose_img("2_1");
                break;
            case R.id.image_photo_template_02_02:
                choose_img("2_2");
                break;
            case R.id.image_photo_template_02_03:
                choose_img("2_3");
                break;

            case R.id.image_photo_template_03_01:
                choose_img("3_1");
                break;
            case R.id.image_photo_template_03_02:
                choose_img("3_2");
                break;
            case R.id.image_photo_template_03_03:
                choose_img("3_3");
                break;

            case R.id.image_photo_template_04_01:
                choose_img("4_1");
                break;
            case R.id.image_photo_template_04_02:
                choose_img("4_2");
                break;
            case R.id.image_photo_template_04_03:
                choose_img("4_3");
                break;
        }
    }

    // 保存图片
    private void save_img(final View view) {
        // The view is drawn into a bitmap on the main thread. Building and sending the upload is
        // then posted back to the main thread from a new thread.
        final Bitmap bitmap_save = ScreenUtil.getBitmapFromView(view);
        new Thread() {
            @Override
            public void run() {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 图片上传
                        Binary binary_img = new FileBinary(FileUtil.compressImagePng(bitmap_save), UUID.randomUUID().toString() + ".png");
                        // Fills the inherited mRequest field, so a second save replaces the
                        // request stored there by the first.
                        PhotoTemplateActivity.this.mRequest = NoHttp.createStringRequest("https://photo-api.example/app_ai/qpCtr/postfile", HttpIp.POST);
                        // The file, picturekind and fileName are added as form parts, which is why
                        // multipart mode is turned on below.
                        PhotoTemplateActivity.this.mRequest.add("file", binary_img);
                        PhotoTemplateActivity.this.mRequest.add("picturekind", "1202");
                        // fileName repeats the random UUID name given to the FileBinary, so each
                        // upload carries a fresh name ending in .png.
                        PhotoTemplateActivity.this.mRequest.add("fileName", binary_img.getFileName());
                        PhotoTemplateActivity.this.mRequest.setMultipartFormEnable(true);
                        PhotoTemplateActivity photoTemplateActivity = PhotoTemplateActivity.this;
                        // Success is handled only in doWork, with the response already parsed as
                        // UploadImage; this method adds no failure path of its own.
                        PhotoTemplateActivity.this.getRequest(new CustomHttpListener<UploadImage>(photoTemplateActivity, true, UploadImage.class) {
                            @Override
                            public void doWork(UploadImage res, String msg) {
                                // 图片回调
                                ArrayList<String> arrayList_url = new ArrayList<>();
                                // The single uploaded URL is wrapped in a list under
                                // arrayList_url, the same extra name onActivityResult reads from
                                // the picker, so callers get results in one shape.
                                arrayList_url.add(res.getData());

                                Intent i = new Intent();
                                i.putStringArrayListExtra("arrayList_url", arrayList_url);
                                // The result is set before onBackPressed closes the activity, so
                                // the caller receives RESULT_OK together with the URL.
                                PhotoTemplateActivity.this.setResult(RESULT_OK, i);
                                PhotoTemplateActivity.this.onBackPressed();
                            }
                        }, true);
                    }
                });
            }
        }.start();
    }

    // 图片处理
    private void choose_img(String img_position) {
        // single_choose and the slot key go to PhotoChoosePageActivity, whose answer comes back to
        // onActivityResult under PAGR_REQUESTCODE.
        Bundle bundle = new Bundle();
        bundle.putString("style", "single_choose");
        bundle.putString("img_position", img_position);

        Intent i = new Intent(this, PhotoChoosePageActivity.class);
        i.putExtras(bundle);
        startActivityForResult(i, PAGR_REQUESTCODE);
    }

    // 选择图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled picks are ignored, so the slot keeps its current
        // picture.
        if (requestCode == PAGR_REQUESTCODE && resultCode == RESULT_OK) {
            String img_p = data.getStringExtra("img_position");
            ArrayList<String> arrayList_backImg = data.getStringArrayListExtra("arrayList_url");

            // 图片显示
            if (!arrayList_backImg.isEmpty() && arrayList_backImg.size() != 0) {
                // Only the first URL is used, even if more come back.
                String imgUrl = arrayList_backImg.get(0);
                if (StringUtils.equals(img_p, "1_1")) {
                    // The slot's current drawable is the placeholder, so its old picture stays
                    // until the new one loads; centerCrop fills the size set by the layout or by
                    // onCreate.
                    Glide.with(this).load(imgUrl).placeholder(iv_01_01.getDrawable()).centerCrop().into(iv_01_01);
                } else if (StringUtils.equals(img_p, "1_2")) {
                    Glide.with(this).load(imgUrl).placeholder(iv_01_02.getDrawable()).centerCrop().into(iv_01_02);
                } else if (StringUtils.equals(img_p, "1_3")) {
                    Glide.with(this).load(imgUrl).placeholder(iv_01_03.getDrawable()).centerCrop().into(iv_01_03);
                } else if (StringUtils.equals(img_p, "2_1")) {
                    Glide.with(this).load(imgUrl).placeholder(iv_02_01.getDrawable()).centerCrop().into(iv_02_01);
                } else if (StringUtils.equals(img_p, "2_2")) {
                    Glide.with(this).load(imgUrl).placeholder(iv_02_02.getDrawable()).centerCrop().into(iv_02_02);
                } else if (StringUtils.equals(img_p, "2_3")) {
                    Glide.with(this).load(imgUrl).placeholder(iv_02_03.getDrawable()).centerCrop().into(iv_02_03);
                } else if (StringUtils.equals(img_p, "3_1")) {
                    Glide.with(this).load(imgUrl).placeholder(iv_03_01.getDrawable()).centerCrop().into(iv_03_01);
                } else if (StringUtils.equals(img_p, "3_2")) {
                    Glide.with(this).load(imgUrl).placeholder(iv_03_02.getDrawable()).centerCrop().into(iv_03_02);
                } else if (StringUtils.equals(img_p, "3_3")) {
                    Glide.with(this).load(imgUrl).placeholder(iv_03_03.getDrawable()).centerCrop().into(iv_03_03);
                } else if (StringUtils.equals(img_p, "4_1")) {
                    Glide.with(this).load(imgUrl).placeholder(iv_04_01.getDrawable()).centerCrop().into(iv_04_01);
                } else if (StringUtils.equals(img_p, "4_2")) {
                    Glide.with(this).load(imgUrl).placeholder(iv_04_02.getDrawable()).centerCrop().into(iv_04_02);
                } else if (StringUtils.equals(img_p, "4_3")) {
                    // A key that matches no slot loads nothing.
                    Glide.with(this).load(imgUrl).placeholder(iv_04_03.getDrawable()).centerCrop().into(iv_04_03);
                }
            }
        }
    }


    // 布局宽和高的设置
    public PhotoTemplateActivity setViewHeight(View view, int height) {
        // The view's own params are changed in place and passed back through setLayoutParams so
        // the view lays out again at the new height; returning this lets calls be chained.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * Sets both sides of an ImageView's layout params and applies them in the same way as
     * setViewHeight; onCreate uses it for template 4's first slot.
     */
    public PhotoTemplateActivity setImageWidth_Height(ImageView iv, int width, int height) {
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        iv.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * Changes only the height, leaving the width from the layout as it was.
     */
    public PhotoTemplateActivity setImageHeight(ImageView iv, int height) {
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        layoutParams.height = height;
        iv.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * Changes only the width, leaving the height from the layout as it was.
     */
    public PhotoTemplateActivity setImageWidth(ImageView iv, int width) {
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        layoutParams.width = width;
        iv.setLayoutParams(layoutParams);
        return this;
    }
}
