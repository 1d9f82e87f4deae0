/*
 * Shows one article in a web view, using the title, id, page URL and image passed in the start
 * intent. The toolbar's right text view becomes a share button. It opens a share panel for the
 * page, with the title as text and description and the image as thumbnail. The replace button asks
 * the server for another article based on the current id and loads the page it returns. Share
 * outcomes are reported to the user by toasts from shareListener.
 */
package com.mall.ai.Article;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.mall.ai.R;
import com.mall.ai.Web.utils.X5WebView;
import com.mall.base.BaseActivity;
import com.mall.model.ArticleReplaceEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.ToastUtil;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.Map;

//文章详情
public class ArticleDetailActivity extends BaseActivity {

    X5WebView webView;
    TextView tv_share;
    /**
     * These are filled from the intent extras in onCreate, and load_replace later changes only
     * article_page. After a replace, sharing uses the new page with the original title and image,
     * and the next replace sends the original article_id again.
     */
    private String article_title, article_id, article_page, article_img;

    /**
     * 分享的回调监听器
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShort("分享取消");
        }
    };

    public void OnClick(View view){

        switch (view.getId()){
            case R.id.button_replace:
                load_replace();
                break;
            case R.id.text_toolbor_right:
                UMImage image = new UMImage(this, article_img);
                image.compressStyle = UMImage.CompressStyle.SCALE;
                UMWeb umWeb = new UMWeb(article_page);
                umWeb.setTitle(article_title);
                umWeb.setThumb(image);
                umWeb.setDescription(article_title);
                // The panel offers only the two SHARE_MEDIA.WEIXIN targets; results go to
                // shareListener.
                new ShareAction(this)
                        .withText(article_title)
                        .withMedia(umWeb)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener)
                        .open();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        ShowTit("文章中心");
        setVisibility(tv_share, true);
        // The text is cleared so the view shows just the share icon.
        tv_share.setText("");
        tv_share.setTextSize(13);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_video_share);
        // setCompoundDrawables draws the drawable at its current bounds, so they are set to its
        // minimum size first; with no bounds set it would be drawn at zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_share.setCompoundDrawables(null, drawable, null, null);

        Bundle bundle = getIntent().getExtras();
        // With no extras there is nothing to show, so the screen reports failure and closes before
        // any field is read or any page is loaded.
        if (bundle == null){
            ToastUtil.showToast("打开失败！");
            onBackPressed();
            return;
        }

        //TBS WebView 加载速度优化方法：
        QbSdk.setDownloadWithoutWifi(true);
        // These QbSdk settings are applied before the first loadUrl below.
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        article_title = bundle.getString("article_title");
        article_id = bundle.getString("article_id");
        article_page = bundle.getString("article_page");
        article_img = bundle.getString("article_img");
        // The article title replaces the generic title set earlier.
        ShowTit(article_title);
        webView.loadUrl(article_page);
    }

    //访问后台换一换
    private void load_replace(){
        mRequest = NoHttp.createStringRequest("https://mall.example/app_ai/article/replace", HttpIp.POST);
        Map<String, String> map = new HashMap<>();
        map.put("article_id", article_id);
        // The body is a JSON object holding only article_id.
        mRequest.setDefineRequestBodyForJson(new Gson().toJson(map));
        getRequest(new CustomHttpListener<ArticleReplaceEntity>(this, true, ArticleReplaceEntity.class) {
            @Override
            public void doWork(ArticleReplaceEntity successEntity, String code) {
                // Storing the new page, not just loading it, is what makes a later share use the
                // replacement article.
                article_page = successEntity.getData().getArticle_page();
                webView.loadUrl(article_page);
            }
        }, false);
    }
}
