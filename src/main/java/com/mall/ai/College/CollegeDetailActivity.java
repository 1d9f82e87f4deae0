/*
 * Shows one college course, identified by the "course_id" extra, and plays its video when the
 * server marks it free to watch. onCreate binds views and calls load_data, which posts the id and
 * fills the title, image, price, text and pay button from the response. load_data calls load_video
 * only for a non-empty video address. The free flag decides whether the player or the placeholder
 * image is shown, and whether the pay button appears. The lifecycle overrides pass resume, pause,
 * back and destroy on to the shared player state.
 */
package com.mall.ai.College;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SnackbarUtils;
import com.bumptech.glide.Glide;
import com.mall.ai.College.Video.JZMediaExo;
import com.mall.ai.College.Video.MyJzvdStd;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.CollegeDetailEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.RequestUtils;
import com.mall.utils.ToastUtil;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.Map;

public class CollegeDetailActivity extends BaseActivity {

    /**
     * Filled by the view binder when onCreate calls ButterKnife.bind, so they are null before that
     * call.
     */
    MyJzvdStd myJzvdStd;
    TextView tv_content;
    ImageView iv_detail;
    Button but_pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_detail);
        ButterKnife.bind(this);

        ShowTit("商学院");

        // With no extras there is no course id, so the screen closes through the overridden
        // onBackPressed and skips the request.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            ToastUtil.showToast("打开失败！");
            onBackPressed();
            return;
        }

        //加载页面数据
        load_data(bundle.getString("course_id"));
    }

    //加载页面内容
    private void load_data(String course_id) {
        // The parameter map is turned into a JSON body by RequestUtils, and getRequest sends
        // mRequest with the listener below, whose doWork receives the parsed entity.
        mRequest = NoHttp.createStringRequest("https://college.example/app_ai/college/detail", HttpIp.POST);

        Map<String, String> params = new HashMap<>();
        params.put("course_id", course_id);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(params));

        getRequest(new CustomHttpListener<CollegeDetailEntity>(this, true, CollegeDetailEntity.class) {
            @Override
            public void doWork(CollegeDetailEntity objectResponse, String msg) {
                // flag_free controls the player and placeholder in load_video and, at the end, the
                // pay button, which is shown only when the course is not free.
                boolean flag_free = objectResponse.getData().isFlag_free();//是否可以免费观看 true: 免费  false: 不能免费
                String course_title = objectResponse.getData().getCourse_title();//标题信息
                ShowTit(course_title);

                //是否有视频
                String course_video = objectResponse.getData().getCourse_video();//视频地址
                // The video container is made visible only when there is a video address;
                // otherwise its layout default is left alone.
                if (!TextUtils.isEmpty(course_video)) {
                    setVisibility(R.id.fragment_video, true);
                    //加载视频布局并设置页面布局
                    load_video(course_video, course_title, flag_free);
                }

                //加载图片
                String course_img = objectResponse.getData().getCourse_img();//图片地址
                if (TextUtils.isEmpty(course_img)) {
                    setVisibility(R.id.detail_image, false);
                } else {
                    setVisibility(R.id.detail_image, true);
                    Glide.with(CollegeDetailActivity.this).load(course_img).into(iv_detail);
                }

                //加载价格
                Double course_price = objectResponse.getData().getCourse_price();
                // A price of zero shows the free label; any other value is shown after a currency
                // sign, e.g. 99.0 becomes "￥99.0".
                if (course_price == 0) {
                    setText(R.id.text_detail_price, "免费");
                } else
                    setText(R.id.text_detail_price, "￥" + course_price);

                //加载内容
                String course_text = objectResponse.getData().getCourse_text().replaceAll("\\\\n", "\n");
                // The text has had each literal backslash followed by n, as sent in the response,
                // replaced with a real line break, so "a\nb" shows on two lines.
                tv_content.setText(course_text);

                //如果是免费权限，则不显示支付按钮
                setVisibility(R.id.button_college_pay, !flag_free);
            }
        }, false);
    }

    //加载视频
    private void load_video(String course_video, String course_title, boolean flag_free) {

        // For a course that is not free, the player is hidden and the no-look image is shown in
        // its place.
        setVisibility(R.id.detail_video, flag_free);
        setVisibility(R.id.image_no_look, !flag_free);

        //设置视频的宽高比
        int width = ScreenUtils.getScreenWidth();
        // The container is sized as width by width divided by (height/width), less 50 px. For
        // example, a 1080x1920 screen gives scale 1.777…, videoHeight 607.5, and (int)607.5 − 50 =
        // 557.
        int height = ScreenUtils.getScreenHeight();
        double scale = height / (double) width;
        double videoHeight = width / scale;
        setWidth_Height(R.id.fragment_video, width, (int) videoHeight - 50);

        if (flag_free) {
            //保存播放进度
            MyJzvdStd.SAVE_PROGRESS = true;
            //mediaplayer-exoplayer
            myJzvdStd.setMediaInterface(JZMediaExo.class);
            //要播放视频的url，视频的标题
            myJzvdStd.setUp(course_video, course_title);
            //开始播放视频
            myJzvdStd.startVideo();
        } else {
            // The snackbar is anchored to the pay button's view, and showError(true) styles it as
            // an error.
            SnackbarUtils.with(but_pay)
                    .setMessage("余额不足，可联系管理员开通试听权限！")
                    .showError(true);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        JzvdStd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JzvdStd.goOnPlayOnPause();
    }

    @Override
    public void onBackPressed() {
        // If the player handles the back press itself, the activity stays open.
        if (MyJzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyJzvdStd.releaseAllVideos();
    }

    /**
     * Tapping pay only repeats the same snackbar message; no payment request is sent from here.
     */
    public void Click_pay(View view) {
        SnackbarUtils.with(but_pay)
                .setMessage("余额不足，可联系管理员开通试听权限！")
                .showError(true);
    }
}
