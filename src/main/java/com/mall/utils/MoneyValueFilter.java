/*
 * Input filter that accepts an edit only if the resulting text is digits with at most one dot and
 * at most two digits after it.
 */
package com.mall.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额/尺寸输入过滤：只允许数字和一个小数点，小数点后最多两位。
 */
public class MoneyValueFilter implements InputFilter {

    /** 小数点后最多位数 */
    private static final int DECIMAL_DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 拼出输入之后的完整文本，再判断是否合法
        String input = source.subSequence(start, end).toString();
        // Returning null keeps the proposed edit and "" discards it; for example, "12.3" plus "4"
        // gives "12.34" and is kept, but a further "5" is rejected.
        String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (!result.matches("\\d*(\\.\\d*)?")) {
            return "";
        }
        int dot = result.indexOf('.');
        if (dot >= 0 && result.length() - dot - 1 > DECIMAL_DIGITS) {
            return "";
        }
        return null;
    }
}
