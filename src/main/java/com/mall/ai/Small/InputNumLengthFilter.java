/*
 * Filters a numeric text field by building the text as it would be after the edit, splitting it at
 * the first decimal point and checking both parts against their length limits.
 */
package com.mall.ai.Small;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 数字输入位数限制：整数部分最多 integerLength 位，小数点后最多 decimalLength 位。
 * 超出位数的输入不被接受，例如 (2, 4) 时 "12.34" 可以输入，"12.345" 和 "12345" 不行。
 */
public class InputNumLengthFilter implements InputFilter {

    private final int decimalLength;
    private final int integerLength;

    /**
     * Argument order is decimal places first, then integer digits.
     */
    public InputNumLengthFilter(int decimalLength, int integerLength) {
        this.decimalLength = decimalLength;
        this.integerLength = integerLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 按输入后的完整文本判断
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int point = result.indexOf('.');
        String integer = point < 0 ? result : result.substring(0, point);
        String decimal = point < 0 ? "" : result.substring(point + 1);
        // Returning an empty string rejects the whole edit and null keeps it; with limits (2, 4),
        // inserting 5 into "12.34" gives "12.345", whose decimal part has 3 places, so it is
        // rejected.
        if (integer.length() > integerLength || decimal.length() > decimalLength) {
            return "";
        }
        return null;
    }
}
