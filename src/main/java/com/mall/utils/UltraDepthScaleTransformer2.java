/*
 * A page transformer that scales each page about its center according to its distance from the
 * current position.
 */
package com.mall.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 首页广告轮播的翻页效果：当前页原尺寸，两侧露出的相邻页按离中间的距离缩小（最小 0.85），不做旋转。
 */
public class UltraDepthScaleTransformer2 implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // position：0 为当前页，-1 / 1 为左右相邻页
        float offset = Math.min(Math.abs(position), 1f);
        // Scale falls linearly from 1 at the center to 0.85 one page away. For example, position
        // 0.5 gives 1 - 0.15 * 0.5 = 0.925, and anything beyond ±1 stays at 0.85.
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
