/*
 * Carries one page of claimable coupons: DataBean pairs the total count with rows, and each
 * RowsBean describes one coupon. Apart from the id, type and two counters, every field is a
 * String, so thresholds, discounts and times need parsing before any arithmetic or comparison.
 */
package com.mall.model;

import java.util.List;

/**
 * 可领取优惠券分页列表应答。type 1 为满减，2 为折扣。
 */
public class CouponDetailEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private int discountcouponid;
            private String name;
            /**
             * type decides how the amount fields are read; a value other than 1 or 2, including 0
             * when absent, matches neither kind.
             */
            private int type;
            private String linkrule;
            /**
             * beyond, discount and limit are Strings; compare them only after parsing, because as
             * text "9" sorts after "10".
             */
            private String beyond;
            private String discount;
            private String limit;
            private String goodsid;
            private String starttime;
            private String endtime;
            private int usercount;
            private int userper;

            public int getDiscountcouponid() {
                return discountcouponid;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public String getLinkrule() {
                return linkrule;
            }

            public String getBeyond() {
                return beyond;
            }

            public String getDiscount() {
                return discount;
            }

            public String getLimit() {
                return limit;
            }

            public String getGoodsid() {
                return goodsid;
            }

            public String getStarttime() {
                return starttime;
            }

            public String getEndtime() {
                return endtime;
            }

            public int getUsercount() {
                return usercount;
            }

            public int getUserper() {
                return userper;
            }
        }
    }
}
