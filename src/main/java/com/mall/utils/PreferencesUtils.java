/*
 * Static wrappers around one private SharedPreferences file, looked up by name on every call, so
 * any Context of the app reads and writes the same values.
 */
package com.mall.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，所有键都存在同一个文件里
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "qbb_preferences";

    private static SharedPreferences getPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app, and repeated lookups by the same name return
        // the same shared instance within the process.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存字符串，写入成功返回 true
     */
    public static boolean putString(Context context, String key, String value) {
        // commit writes synchronously on the calling thread and returns whether the write
        // succeeded; called on the main thread, it blocks until the disk write finishes.
        return getPreferences(context).edit().putString(key, value).commit();
    }

    /**
     * 读取字符串，没有保存过时返回 null
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    /**
     * 读取字符串，没有保存过时返回 defaultValue
     */
    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    /**
     * 保存布尔值，写入成功返回 true
     */
    public static boolean putBoolean(Context context, String key, boolean value) {
        return getPreferences(context).edit().putBoolean(key, value).commit();
    }

    /**
     * 读取布尔值，没有保存过时返回 defaultValue
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        // If the key holds a value of another type, for example one saved with putString, this
        // throws ClassCastException instead of returning defaultValue.
        return getPreferences(context).getBoolean(key, defaultValue);
    }
}
