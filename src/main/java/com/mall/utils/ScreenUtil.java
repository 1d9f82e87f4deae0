/*
 * Static helpers that read DisplayMetrics for sizes and render views into ARGB_8888 bitmaps.
 * getBitmapFromView leaves undrawn pixels transparent, and setBitmapBGColor can later fill exactly
 * those pixels with a color.
 */
package com.mall.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * 屏幕尺寸、单位换算和界面截图
 */
public class ScreenUtil {

    /**
     * dp 转 px（四舍五入），例如密度 3.0 时 20dp -> 60px
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest. For example, 15dp at density 1.5 is
        // 22.5, plus 0.5 gives 23.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度（px），系统没有提供时为 0
     */
    public static int getStatusHeight(Context context) {
        // Looks up the framework's status_bar_height dimen by name; getIdentifier returns 0 when
        // no such resource exists.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 把 View 当前显示的内容画成一张同样大小的 ARGB 图片，View 没画到的地方保持透明。
     * View 还没有宽高时返回 null。
     */
    public static Bitmap getBitmapFromView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 滚动布局的长截图：高度为所有子 View 的高度之和，白色底
     */
    public static Bitmap getBitmapByView(ViewGroup scrollView) {
        // For a ScrollView, whose single child holds all the content, this sum is the full content
        // height rather than the visible height.
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling with white first makes any area the views leave unpainted come out white instead
        // of transparent.
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * 设置图片的背景色：完全透明（没有内容）的像素改为 color，有内容的像素不变。
     * 图片必须是可修改的（getBitmapFromView 得到的就是）。
     */
    public static void setBitmapBGColor(Bitmap bitmap, int color) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Holds every pixel at once; a 1080x1920 image needs about 2.07 million ints, roughly 8
        // MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            // Only fully transparent pixels are replaced; a pixel with alpha 1 keeps its original
            // value.
            if (Color.alpha(pixels[i]) == 0) {
                pixels[i] = color;
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
