/*
 * Fills each banner page by loading the page's URL string into its ImageView with Glide,
 * center-cropped and without animation, showing one drawable both while loading and on failure.
 */
package com.mall.Adapter;

import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mall.ai.R;

/**
 * banner adapter
 */

public class BGABannerAdapter implements BGABanner.Adapter<ImageView, String> {
    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_zhanwei_loading03)
                .error(R.drawable.ic_zhanwei_loading03)
                .centerCrop()
                .dontAnimate();
        // The request is tied to the banner's context, so Glide scopes it to that view's host.
        Glide.with(banner.getContext())
                .load(model).apply(options)
                .into(itemView);
    }
}
