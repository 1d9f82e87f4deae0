/*
 * Carries the user's usable coupons as a list of DataBean entries, each with an id and a name.
 */
package com.mall.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的可用优惠券列表应答。
 */
public class CouponEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Only DataBean is Serializable, so a single coupon can go through Java serialization while
     * the outer CouponEntity cannot.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
