/*
 * Formats and parses dates with a new SimpleDateFormat on each call, always in the China locale,
 * so no formatter instance is shared between threads.
 */
package com.mall.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 今天的日期，格式 yyyy-MM-dd，例如 2024-03-08
     */
    public static String getDay() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 把 yyyy-MM-dd HH:mm:ss 格式的字符串转成日期，格式不对时返回 null
     */
    public static Date strToDateLong(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // This parse overload returns null instead of throwing. It stops at the end of the
        // pattern, so trailing text is ignored. The formatter is also lenient, so "2024-13-01
        // 00:00:00" rolls over to 2025-01-01.
        return formatter.parse(strDate, new ParsePosition(0));
    }

    /**
     * 把日期转成 yyyy-MM-dd HH:mm:ss 格式的字符串
     */
    public static String dateToStrLong(Date dateDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return formatter.format(dateDate);
    }
}
