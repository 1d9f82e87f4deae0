/*
 * Shows a list of image URLs as pager pages. instantiateItem inflates one rounded image per
 * position, adds it to the container and returns that same view as the page key, and destroyItem
 * removes it again. The page count comes straight from the list, so the list must be supplied
 * through the three-argument constructor before the pager asks for it.
 */
package com.mall.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.mall.ai.R;
import com.tencent.smtt.sdk.ui.dialog.widget.RoundImageView;

import java.util.List;

public class UltraPagerAdapter extends PagerAdapter {

    private boolean isMultiScr;
    private Context context;
    private List<String> beanList;

    public UltraPagerAdapter(boolean isMultiScr) {
        this.isMultiScr = isMultiScr;
    }

    public UltraPagerAdapter(Context context, boolean isMultiScr, List<String> beanList) {
        this.context = context;
        this.isMultiScr = isMultiScr;
        this.beanList = beanList;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because each page's key is its own view.
        return view == object;
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        final FrameLayout item_home_page = (FrameLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.item_shouye_shequ_image, null);
        RoundImageView image_shequ_image = (RoundImageView) item_home_page.findViewById(R.id.image_shequ_image);
        // Glide loads through the container's context, not the stored one.
        Glide.with(container.getContext()).load(beanList.get(position)).into(image_shequ_image);
        container.addView(item_home_page);
        return item_home_page;
    }

    @Override
    public void destroyItem(@NonNull final ViewGroup container, final int position, @NonNull Object object) {
        container.removeView((FrameLayout) object);
    }

    protected void startActivity(Class<?> cla, Bundle bundle) {
        Intent intent = new Intent();
        // Uses the context from the three-argument constructor; the bundle is attached only when
        // it is non-null.
        intent.setClass(context, cla);
        if (bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
