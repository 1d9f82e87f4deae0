/*
 * Sets the status and navigation bar colors from color ints. The status bar variant also lets
 * content lay out beneath the bar.
 */
package com.mall.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏与底部导航栏的颜色
 */
public class StatusNavUtils {

    /**
     * 内容延伸到状态栏下面，状态栏背景设为 color（颜色值，0 即完全透明，只留图标）。
     * 界面需要自己给顶部留出状态栏高度。
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // LAYOUT_FULLSCREEN places content under the status bar, and LAYOUT_STABLE keeps insets
        // from changing when bars show or hide. Both flags are OR'd onto the current ones.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
    }

    /**
     * 底部导航栏背景色（颜色值，例如 0xff000000 为黑色）
     */
    public static void setNavigationBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // Required for setNavigationBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(color);
    }
}
