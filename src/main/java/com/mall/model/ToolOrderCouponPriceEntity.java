/*
 * Maps the coupon-adjusted order amount as a single double inside data, read through
 * getTotal_price().
 */
package com.mall.model;

/**
 * 使用优惠券后的订单应付金额。
 */
public class ToolOrderCouponPriceEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private double total_price;

        public double getTotal_price() {
            return total_price;
        }
    }
}
