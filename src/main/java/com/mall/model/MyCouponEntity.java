/*
 * Unwraps to data.list, a list of coupons with an id, title, condition, time range text, rule
 * text, discount amount and status code. All server fields are read-only, and check is the only
 * writable field.
 */
package com.mall.model;

import java.util.List;

/**
 * 优惠券列表应答。coupon_id 为包装类型，未选券时为 null；check 只在客户端使用。
 */
public class MyCouponEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * coupon_id is a boxed Integer, so compare it with equals rather than ==; outside the
             * small cached range, == on two Integers compares references.
             */
            private Integer coupon_id;
            private String coupon_title;
            private String coupon_condition;
            private String coupon_time;
            private String rule_content;
            /**
             * The discount is a double, so sums of discounts can show binary rounding; format the
             * value before display.
             */
            private double minus_price;
            /**
             * The status code is kept as an int and is not interpreted here.
             */
            private int status;
            private boolean check;

            public Integer getCoupon_id() {
                return coupon_id;
            }

            public String getCoupon_title() {
                return coupon_title;
            }

            public String getCoupon_condition() {
                return coupon_condition;
            }

            public String getCoupon_time() {
                return coupon_time;
            }

            public String getRule_content() {
                return rule_content;
            }

            public double getMinus_price() {
                return minus_price;
            }

            public int getStatus() {
                return status;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
