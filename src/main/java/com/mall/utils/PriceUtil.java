/*
 * Wraps the price text in a SpannableString that draws everything from the first dot onward at 70%
 * size.
 */
package com.mall.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

/**
 * 价格显示：整数部分正常字号，小数点及后面的小数部分缩小显示，例如 "128.50" 中的 ".50" 变小。
 */
public class PriceUtil {

    /** 小数部分相对整数部分的字号比例 */
    private static final float DECIMAL_SIZE = 0.7f;

    public static SpannableString changTVsize(String price) {
        SpannableString spannable = new SpannableString(price);
        // Only the first '.' counts. "128" gets no span and stays full size, while "128.50"
        // shrinks characters 3 to 6, which are ".50".
        int dot = price.indexOf('.');
        if (dot >= 0) {
            spannable.setSpan(new RelativeSizeSpan(DECIMAL_SIZE), dot, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
