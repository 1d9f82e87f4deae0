/*
 * Gives the status bar an opaque color from a color resource and, on Android 6.0 and later,
 * selects dark or light icons through the decor view's system UI flags.
 */
package com.mall.utils;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与图标深浅
 */
public class StatusBarUtil {

    /**
     * 给状态栏设置不透明的背景色，并选择图标颜色。
     *
     * @param dark     true：深色图标和文字（适合浅色背景，Android 6.0 起生效）；false：浅色图标
     * @param colorRes 状态栏背景色的颜色资源，例如 R.color.white
     */
    public static void setStatusBarMode(Activity activity, boolean dark, int colorRes) {
        Window window = activity.getWindow();
        // 半透明状态栏会盖掉背景色，这里去掉它
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // This flag lets the window paint the status bar background itself; without it,
        // setStatusBarColor has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            // Reads the current flags and changes only the light-status-bar bit, so all other
            // system UI flags stay as they were.
            int flags = decorView.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
