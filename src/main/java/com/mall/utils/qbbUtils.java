/*
 * Static helpers that check a mainland mobile number and a Chinese name with regular expressions,
 * copy plain text to the clipboard, open the dialer with a number filled in, read the app's own
 * version name and code, and find the most frequent string in an array. The two version getters
 * share the private getPackageInfo lookup, which turns a missing package into null so that each
 * getter can fall back to a default. No method keeps state, so they can be called in any order.
 */
package com.mall.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 常用小工具：号码与姓名校验、复制、拨号、版本信息
 */
public class qbbUtils {

    /**
     * 是否为中国大陆手机号：1 开头、第二位 3-9、共 11 位数字，例如 13812345678
     */
    public static boolean checkPhone(String phone) {
        // TextUtils.isEmpty is true for null as well as "", so a null phone returns false before
        // Pattern.matches sees it. "12345678901" fails because its second digit is outside 3-9,
        // and "1381234567" fails because \d{9} needs nine more digits.
        return !TextUtils.isEmpty(phone) && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * 是否为中文姓名：至少两个汉字，少数民族姓名可用间隔号，例如 张三、阿依古丽·买买提
     */
    public static boolean checkNameChese(String name) {
        // The regex alone accepts a single Han character, so the length check is what rejects
        // names like "张". A · or • separator needs Han characters on both sides, so "张·" and "·张"
        // both fail.
        return !TextUtils.isEmpty(name) && name.length() >= 2
                && Pattern.matches("^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*$", name);
    }

    /**
     * 复制文字到剪贴板
     */
    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // This replaces whatever is on the primary clip. "text" is only the clip's label, not its
        // content.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 打开拨号界面并填好号码（不直接拨出，不需要拨号权限）
     */
    public static void Phonekefu(Context context, String phone) {
        // ACTION_DIAL shows the dialer without placing the call. The phone string goes into the
        // tel: URI exactly as given.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Starting an activity from a context that is not an Activity, such as the Application,
        // needs FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 当前应用的版本名，例如 "1.2.0"；取不到时为 ""
     */
    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionName is null when the manifest sets none, and that case also gives "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 当前应用的版本名，同 getAppVersionName
     */
    public static String getVersionName(Context context) {
        return getAppVersionName(context);
    }

    /**
     * 当前应用的版本号（versionCode）；取不到时为 0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 出现次数最多的字符串；次数相同时取先达到该次数的那个，数组为空时返回 ""
     */
    public static String getShowNumberMax(String[] array) {
        // A count only replaces the leader when it is strictly greater, so a tie keeps the earlier
        // leader. For {"a","b","b","a"}, b reaches 2 first and "a" reaching 2 does not beat it, so
        // the result is "b".
        Map<String, Integer> counts = new HashMap<>();
        String most = "";
        int max = 0;
        for (String item : array) {
            int count = counts.containsKey(item) ? counts.get(item) + 1 : 1;
            counts.put(item, count);
            if (count > max) {
                max = count;
                most = item;
            }
        }
        return most;
    }

    /**
     * Passing flag 0 asks for the basic package info only. NameNotFoundException is checked, so it
     * is caught here and turned into null for the callers.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
