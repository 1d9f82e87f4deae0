package com.mall.ai.Small;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 数字输入位数过滤：整数部分最多 integerLength 位，小数点后最多 decimalLength 位，只允许一个小数点。
 */
public class InputNumLengthFilter implements InputFilter {

    private final int decimalLength;
    private final int integerLength;

    public InputNumLengthFilter(int decimalLength, int integerLength) {
        this.decimalLength = decimalLength;
        this.integerLength = integerLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 拼出输入之后的完整文本再判断
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        if (!result.matches("\\d*(\\.\\d*)?")) {
            return "";
        }
        int dot = result.indexOf('.');
        String integerPart = dot >= 0 ? result.substring(0, dot) : result;
        String decimalPart = dot >= 0 ? result.substring(dot + 1) : "";
        if (integerPart.length() > integerLength || decimalPart.length() > decimalLength) {
            return "";
        }
        return null;
    }
}
