// Stand-in for ImageZoom (com.liji.imagezoom.util): shows images full screen in a dialog, one page per
// image (swipe between them), each pinch-zoomable. A tap on an image closes the viewer.
package com.liji.imagezoom.util;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImageZoom {

    private ImageZoom() {
    }

    /** Shows one image given by URL or local path. */
    public static void show(Context context, String url) {
        show(context, 0, Collections.singletonList(url));
    }

    /**
     * Shows one image; type -1 marks a network URL, any other value a local file path.
     */
    public static void show(Context context, String url, int type) {
        List<Object> models = new ArrayList<>();
        models.add(type == -1 || url == null ? url : new File(url));
        showModels(context, 0, models);
    }

    /** Shows all images, starting at position. */
    public static void show(Context context, int position, List<String> urls) {
        showModels(context, position, new ArrayList<Object>(urls));
    }

    private static void showModels(Context context, int position, final List<Object> models) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return models.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                PhotoView image = new PhotoView(container.getContext());
                image.enable();
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Glide.with(container.getContext()).load(models.get(index)).into(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        dialog.setContentView(pager);
        dialog.show();
    }
}
