/*
 * Maps a single price calculation under data: the total and a list of detail lines, each with a
 * title, unit price, quantity and line total.
 */
package com.mall.model;

import java.util.List;

/**
 * 单个报价的算价应答：总价和价格明细。
 */
public class ToolgetPriceResultEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private double total_price;
        private List<DetailListBean> detail_list;

        public double getTotal_price() {
            return total_price;
        }

        public List<DetailListBean> getDetail_list() {
            return detail_list;
        }

        public static class DetailListBean {

            private String title;
            private double unit_price;
            /**
             * A double, so fractional quantities such as 2.5 are allowed.
             */
            private double quantity;
            /**
             * Supplied by the server; nothing here checks that it equals unit_price times
             * quantity, e.g. 12.0 × 2.5 = 30.0.
             */
            private double total_unit_price;

            public String getTitle() {
                return title;
            }

            public double getUnit_price() {
                return unit_price;
            }

            public double getQuantity() {
                return quantity;
            }

            public double getTotal_unit_price() {
                return total_unit_price;
            }
        }
    }
}
