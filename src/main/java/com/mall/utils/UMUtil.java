/*
 * Returns the device id and MAC from the Umeng common SDK as a two-element array; a null context
 * or an exception leaves the remaining entries null.
 */
package com.mall.utils;

import android.content.Context;

import com.umeng.commonsdk.statistics.common.DeviceConfig;

public class UMUtil {
    public static String[] getTestDeviceInfo(Context context) {
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return deviceInfo;
    }
}
