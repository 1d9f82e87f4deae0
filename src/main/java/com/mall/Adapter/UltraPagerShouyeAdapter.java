/*
 * Shows home banners as pager pages, each a rounded image whose tap opens a destination through
 * OpenPage. instantiateItem inflates and adds the page and returns the view as its key, and
 * destroyItem removes it. getCount reads the banner list, which only the three-argument
 * constructor supplies.
 */
package com.mall.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.mall.ai.R;
import com.mall.model.ShouyeHeadEntity;
import com.mall.utils.OpenPage;
import com.mall.utils.SelectableRoundedImageView;

import java.util.List;

public class UltraPagerShouyeAdapter extends PagerAdapter {

    private Context context;
    private boolean isMultiScr;
    private List<ShouyeHeadEntity.DataBean.BannerQrBean> beanList;

    public UltraPagerShouyeAdapter(boolean isMultiScr) {
        this.isMultiScr = isMultiScr;
    }

    public UltraPagerShouyeAdapter(Context context, boolean isMultiScr, List<ShouyeHeadEntity.DataBean.BannerQrBean> beanList) {
        this.context = context;
        this.isMultiScr = isMultiScr;
        this.beanList = beanList;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check matches because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        final FrameLayout item_view = (FrameLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.item_shouye_banner_image, null);
        SelectableRoundedImageView image_banner = (SelectableRoundedImageView) item_view.findViewById(R.id.image_banner);
        image_banner.setCornerRadiiDP(6, 6, 6, 6);
        Glide.with(container.getContext()).load(beanList.get(position).getPictureurl()).into(image_banner);
        item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the banner again by the captured position at click time and passes its
                // skip url, picture kind and goods id, using the context stored by the constructor
                // rather than the container's.
                OpenPage.skipPage(context, beanList.get(position).getSkipurl(), beanList.get(position).getPicturekind(), beanList.get(position).getAllgoodsid());
            }
        });
        container.addView(item_view);
        return item_view;
    }

    @Override
    public void destroyItem(@NonNull final ViewGroup container, final int position, @NonNull Object object) {
        // The cast relies on keys being the FrameLayouts returned by instantiateItem.
        container.removeView((FrameLayout) object);
    }

}
