/*
 * Builds an EquipmentPO from the Build constants, the resources' display metrics and the default
 * locale each time getEquipmentInfo is called. The PO's fields are private and have no getters, so
 * only reflection-based tools such as Gson can read them.
 */
package com.mall.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * 采集手机的基本信息（品牌、型号、系统版本、屏幕、语言），结果用 Gson 转成 JSON 显示或上传。
 */
public class EquipmentInfoCollection {

    public EquipmentPO getEquipmentInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        EquipmentPO po = new EquipmentPO();
        po.brand = Build.BRAND;
        po.manufacturer = Build.MANUFACTURER;
        po.model = Build.MODEL;
        po.osVersion = Build.VERSION.RELEASE;
        po.sdkVersion = Build.VERSION.SDK_INT;
        // Display metrics follow the current orientation, so width and height swap when the screen
        // is in landscape.
        po.screenWidth = metrics.widthPixels;
        po.screenHeight = metrics.heightPixels;
        po.density = metrics.density;
        po.language = Locale.getDefault().toString();
        return po;
    }

    /**
     * 手机信息
     */
    public static class EquipmentPO {
        /** 品牌 */
        private String brand;
        /** 厂商 */
        private String manufacturer;
        /** 型号 */
        private String model;
        /** 系统版本，如 "10" */
        private String osVersion;
        /** SDK 版本号 */
        private int sdkVersion;
        /** 屏幕宽高（像素）与密度 */
        private int screenWidth;
        private int screenHeight;
        private float density;
        /** 系统语言，如 "zh_CN" */
        private String language;
    }
}
