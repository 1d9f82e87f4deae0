/*
 * Fills each banner page from a banner entity by loading its show_img URL into the page ImageView
 * with Glide, center-cropped and without animation, using one drawable as both placeholder and
 * error image.
 */
package com.mall.Adapter;

import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mall.ai.R;
import com.mall.model.ShouyeMainIndexEntity;

/**
 * banner adapter
 */

public class BGABannerShouyeAdapter implements BGABanner.Adapter<ImageView, ShouyeMainIndexEntity.DataBean.BannerListBean> {
    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, ShouyeMainIndexEntity.DataBean.BannerListBean model, int position) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_zhanwei_loading01)
                .error(R.drawable.ic_zhanwei_loading01)
                .centerCrop()
                .dontAnimate();
        // The URL goes to Glide as it is; no empty check is made here, unlike the two-argument
        // setImageURI in BaseMyViewHolder.
        Glide.with(banner.getContext())
                .load(model.getShow_img()).apply(options)
                .into(itemView);
    }
}
