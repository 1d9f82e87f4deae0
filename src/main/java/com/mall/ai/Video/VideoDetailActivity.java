/*
 * Plays one video chosen by the id in the launch extras and lets the user like it or share its
 * page. onCreate goes fullscreen and reads video_id. A missing bundle or an id of 0 leaves the
 * screen at once; otherwise the details are requested. The detail response starts playback and
 * fills in the title, description, time, like count, like icon and the share fields that OnClick
 * reads later. A like request flips is_zan and the count locally once the call succeeds. The
 * lifecycle callbacks pause, resume and release the player.
 */
package com.mall.ai.Video;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.mall.ai.College.Video.JZMediaExo;
import com.mall.ai.College.Video.MyJzvdStd;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.RequestEntity;
import com.mall.model.VideoDetailEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.RequestUtils;
import com.mall.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.Map;

public class VideoDetailActivity extends BaseActivity  {
    MyJzvdStd myJzvdStd;
    TextView tv_zan;
    //视频id
    private int video_id = 0;
    //点赞
    private int zan_number =0;
    private boolean is_zan = false;
    //分享
    private String share_title = "";
    private String share_msg = "";
    private String share_img = "";
    private String share_page = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        //全屏
        ScreenUtils.setFullScreen(this);
        //状态栏关闭浅色模式
        BarUtils.setStatusBarLightMode(this,false);
        ButterKnife.bind(this);
        ShowTit("");
        //获取参数
        Bundle bundle = getIntent().getExtras();
        // Leaving goes through onBackPressed, which first lets the player take the press.
        if(null==bundle){
            ToastUtil.showToast("打开失败！");
            onBackPressed();
            return;
        }
        //视频id
        this.video_id = bundle.getInt("video_id");
        if(this.video_id==0){
            onBackPressed();
            return;
        }
        //加载视频详情
        load_video();
    }

    /**
     * 加载视频详情
     */
    private void load_video() {
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/video/detail", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", video_id);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<VideoDetailEntity>(this, true, VideoDetailEntity.class) {
            @Override
            public void doWork(VideoDetailEntity e, String msg) {
                //播放地址
                String video_url = e.getData().getVideo_url();
                // Without a playback url the screen closes instead of showing an empty player.
                if (TextUtils.isEmpty(video_url)) {
                    onBackPressed();
                    return;
                }
                // The media engine is set before setUp and startVideo. The poster is fitted and
                // loaded with Glide.
                myJzvdStd.setMediaInterface(JZMediaExo.class);
                myJzvdStd.setUp(video_url, "");
                myJzvdStd.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(VideoDetailActivity.this).load(e.getData().getVideo_img()).fitCenter().into(myJzvdStd.posterImageView);
                //开始播放
                myJzvdStd.startVideo();
                //点赞
                zan_number = e.getData().getVideo_likes();
                is_zan = e.getData().isIslikes();
                //显示
                setText(R.id.text_video_title, e.getData().getVideo_title());
                setText(R.id.text_video_msg, e.getData().getVideo_describe());
                setText(R.id.text_video_time, e.getData().getVideo_time());
                // Appending "" turns the int count into text.
                setText(R.id.text_video_zan, e.getData().getVideo_likes() + "");
                //判断点赞
                Drawable drawable = getResources().getDrawable(is_zan?R.drawable.ic_video_detail_zan_yes:R.drawable.ic_video_detail_zan_no);
                // setCompoundDrawables draws nothing without bounds, so the drawable's minimum
                // size is used. It is placed above the text.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_zan.setCompoundDrawables(null,drawable, null, null);
                //分享
                share_title = e.getData().getVideo_title();
                share_msg = e.getData().getVideo_describe();
                share_img = e.getData().getVideo_img();
                share_page = e.getData().getVideo_page();
            }
        }, false);
    }

    /**
     * Reached through the view binder for both the like and share views.
     */
    public void OnClick(View v){
        switch (v.getId()){
            //点赞
            case R.id.text_video_zan:
                load_zan();
                break;
            //分享
            case R.id.text_video_share:
                //创建图片
                UMImage image = new UMImage(this, share_img);
                image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
                //创建网页
                UMWeb web = new UMWeb(share_page);
                web.setTitle(share_title);//标题
                web.setThumb(image);  //缩略图
                web.setDescription(share_msg);//描述
                //分享面板
                ShareAction shareAction = new ShareAction(this)
                        .withText(share_msg)//分享文字
                        .withMedia(web)//分享网页
                        .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)//分享平台
                        .setCallback(shareListener);//回调监听器
                shareAction.open();
                break;
        }
    }

    private void load_zan() {
        mRequest = NoHttp.createStringRequest("https://api.example/app_ai/video/like", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", video_id);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<RequestEntity>(this, true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity e, String msg) {
                // The new state is worked out locally after a successful call. For example, 5
                // likes and not liked becomes liked with 6, and the next toggle goes back to 5.
                is_zan = !is_zan;
                //判断点赞
                Drawable drawable = getResources().getDrawable(is_zan?R.drawable.ic_video_detail_zan_yes:R.drawable.ic_video_detail_zan_no);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_zan.setCompoundDrawables(null,drawable, null, null);
                //点赞
                zan_number = is_zan?zan_number+1:zan_number-1;
                setText(R.id.text_video_zan,""+zan_number);
            }
        }, false);
    }


    /**
     * 分享监听器
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShort("分享取消");
        }

        // Nothing is shown when sharing starts. Only result, error and cancel show a toast.
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        // Continues playback that onPause paused.
        JzvdStd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JzvdStd.goOnPlayOnPause();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled the press, and then the activity
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player so playback stops once the screen is destroyed.
        MyJzvdStd.releaseAllVideos();
    }


}
