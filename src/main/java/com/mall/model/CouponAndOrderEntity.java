/*
 * Carries the result of applying a coupon to an order: the discount as a String and the discounted
 * amount as a double.
 */
package com.mall.model;

/**
 * 订单使用优惠券后的应答：优惠额和优惠后的金额。
 */
public class CouponAndOrderEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String discount;
        private double discountamount;

        public String getDiscount() {
            return discount;
        }

        public double getDiscountamount() {
            return discountamount;
        }
    }
}
