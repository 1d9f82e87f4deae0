/*
 * Formats doubles for display through a BigDecimal built from Double.toString, rounding half up.
 */
package com.mall.utils;

import java.math.BigDecimal;

/**
 * 金额、用料的显示格式
 */
public class DoubleUtil {

    /**
     * 四舍五入保留两位小数的字符串，例如 200.755 -> "200.76"，5 -> "5.00"
     */
    public static String Double2Decimal(double value) {
        // toPlainString never switches to exponent notation, so large amounts still print as plain
        // digits.
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 取整为偶数（窗帘幅数成对）：先四舍五入取整，是奇数就再加 1。
     * 例如 2.14 -> 2，2.5 -> 4，3.4 -> 4，0.4 -> 0
     */
    public static int DoubleToEvenNum(double value) {
        // For negatives, -2.5 rounds to -3, whose remainder -1 is not 0, so the result becomes -2.
        int num = new BigDecimal(Double.toString(value)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        if (num % 2 != 0) {
            num = num + 1;
        }
        return num;
    }
}
