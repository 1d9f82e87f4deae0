/*
 * Reuses one shared Toast and updates only its text on each call; its duration is set by whichever
 * method creates it first, so showLongToast after showToast still shows briefly.
 */
package com.mall.utils;

import android.widget.Toast;

import com.mall.base.App;

public class ToastUtil {
    private static Toast mToast;

    //显示自定义消息
    public static void showToast(String message) {
        if (mToast == null) {
            mToast = Toast.makeText(App.mInstance, message, Toast.LENGTH_SHORT);
        }
        // 复用同一个Toast，只更新文字
        mToast.setText(message);

        mToast.show();

    }

    //显示自定义消息
    public static void showLongToast(String message) {
        if (mToast == null) {
            mToast = Toast.makeText(App.mInstance, message, Toast.LENGTH_LONG);
        }
        // 复用同一个Toast，只更新文字
        mToast.setText(message);

        mToast.show();

    }

}
