/*
 * Does decimal arithmetic on doubles and numeric strings by converting each operand to BigDecimal,
 * computing there, and converting back with doubleValue. The result is therefore the double
 * nearest the exact decimal answer.
 */
package com.mall.utils;

import java.math.BigDecimal;

/**
 * double 的精确四则运算，先转成 BigDecimal 计算，避免 0.1 + 0.2 = 0.30000000000000004 这类误差
 */
public class DoubleCalculationUtil {

    /**
     * 加法，例如 120.5 + 80.25 = 200.75
     */
    public static double add(double v1, double v2) {
        // Going through Double.toString gives "0.1" for 0.1. new BigDecimal(0.1) would instead
        // keep the binary value 0.1000000000000000055….
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 乘法，例如 3 × 2.8 = 8.4
     */
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 除法，结果四舍五入保留 scale 位小数，例如 div(6, 2.8, 2) = 2.14；除数为 0 时抛出 ArithmeticException，
     * 精度 scale 小于 0 时抛出 IllegalAccessException（调用处捕获它）
     */
    public static double div(double v1, double v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("精确位数不能小于0");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // HALF_UP rounds ties away from zero: 2.145 at scale 2 becomes 2.15, and -2.145 becomes
        // -2.15. 6 / 2.8 = 2.142857… gives 2.14.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 两个数字字符串相加，例如 add2("2", "1") = 3.0
     */
    public static double add2(String v1, String v2) {
        // trim lets " 2 " through, but an empty or non-numeric string throws
        // NumberFormatException, and null throws NullPointerException.
        return new BigDecimal(v1.trim()).add(new BigDecimal(v2.trim())).doubleValue();
    }

    /**
     * 两个数字字符串相减，例如 sub2("2", "1") = 1.0
     */
    public static double sub2(String v1, String v2) {
        return new BigDecimal(v1.trim()).subtract(new BigDecimal(v2.trim())).doubleValue();
    }
}
