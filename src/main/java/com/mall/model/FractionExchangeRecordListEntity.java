/*
 * Carries one page of exchange records: the total plus ListBean entries with an image, title, int
 * points cost, double price and record time String.
 */
package com.mall.model;

import java.util.List;

/**
 * 积分兑换记录分页列表应答。
 */
public class FractionExchangeRecordListEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String goods_img;
            private String goods_title;
            private int goods_fraction;
            /**
             * A double, so a price of 9.9 is stored only approximately; format it to two decimals
             * before display.
             */
            private double goods_price;
            private String record_time;

            public String getGoods_img() {
                return goods_img;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public int getGoods_fraction() {
                return goods_fraction;
            }

            public double getGoods_price() {
                return goods_price;
            }

            public String getRecord_time() {
                return record_time;
            }
        }
    }
}
