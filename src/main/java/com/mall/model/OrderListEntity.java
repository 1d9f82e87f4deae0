/*
 * Unwraps to data, which holds total and rows. Each row describes one order with a goods name,
 * item name, picture, item content text, an amount and a status code, all read-only.
 */
package com.mall.model;

import java.util.List;

/**
 * 售后订单分页列表应答。orderstatus 是状态码（-2 到 9），presentorderammount 是退款金额。
 */
public class OrderListEntity {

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

            private String goodsname;
            private String goodsitemname;
            private String pictureurl;
            private String mallItemcontent;
            /**
             * The amount is a double; format it to two decimals before display, because binary
             * fractions such as 0.1 are not exact.
             */
            private double presentorderammount;
            /**
             * orderstatus is an int status code, so 0 is both a valid status and the value when
             * unset.
             */
            private int orderstatus;

            public String getGoodsname() {
                return goodsname;
            }

            public String getGoodsitemname() {
                return goodsitemname;
            }

            public String getPictureurl() {
                return pictureurl;
            }

            public String getMallItemcontent() {
                return mallItemcontent;
            }

            public double getPresentorderammount() {
                return presentorderammount;
            }

            public int getOrderstatus() {
                return orderstatus;
            }
        }
    }
}
