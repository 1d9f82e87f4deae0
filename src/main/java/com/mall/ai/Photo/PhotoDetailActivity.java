/*
 * Shows one electronic album in a web view and offers two toolbar actions. onCreate reads the
 * album serialized under the album key, titles the screen with its name and loads its page URL.
 * The update action forwards the album's id, title, cover and back cover to PhotoCoverActivity.
 * The change action flips the screen between portrait and landscape.
 */
package com.mall.ai.Photo;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.mall.ai.R;
import com.mall.ai.Web.utils.X5WebView;
import com.mall.base.BaseActivity;
import com.mall.model.PhotoListEntity;
import com.mall.utils.ToastUtil;

/**
 * @描述 电子相册详情
 */

public class PhotoDetailActivity extends BaseActivity {

    X5WebView webView;



    ProgressBar progressBar;

    // 此相册对象
    private PhotoListEntity.DataBean.ListBean album_bean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail);
        ButterKnife.bind(this);


        Bundle bundle = getIntent().getExtras();
        // With no extras there is no album to show, so the screen closes; the return stops
        // onCreate from reading a missing bean.
        if(bundle == null){
            ToastUtil.showToast("打开失败！");
            onBackPressed();
            return;
        }

        album_bean = (PhotoListEntity.DataBean.ListBean )bundle.getSerializable("album");
        ShowTit(album_bean.getAlbum_title());
        webView.loadUrl(album_bean.getPpt_url());
        setVisibility(progressBar,false);
    }


    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.text_toolbor_update:
                  /*
                    修改封面封底和名称
                 */

                if (album_bean == null){
                    ToastUtil.showToast("相册标识有误");
                    return;
                }

                Bundle bundle = new Bundle();
                // These keys must match the ones PhotoCoverActivity reads in onCreate; passing any
                // extras puts that screen in edit mode, so it updates this album instead of adding
                // one.
                bundle.putInt("album_id",album_bean.getAlbum_id());
                bundle.putString("album_title",album_bean.getAlbum_title());
                bundle.putString("album_cover",album_bean.getAlbum_cover());
                bundle.putString("album_back_cover",album_bean.getAlbum_back_cover());
                startActivity(PhotoCoverActivity.class, bundle);
                break;
            case R.id.text_toolbor_change:
                // Each tap switches to the opposite of the current orientation.
                if (ScreenUtils.isLandscape()) {
                    ScreenUtils.setPortrait(this);
                } else {
                    ScreenUtils.setLandscape(this);
                }

                break;
            default:
                break;
        }
    }
}
