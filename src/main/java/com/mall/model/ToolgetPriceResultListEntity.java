/*
 * Maps a price calculation for several quotes as a bare data array, with one element per quote
 * holding its total and detail lines. Unlike the single-quote result, both levels are
 * Serializable, so a whole element can be serialized, and each detail line carries a position
 * code.
 */
package com.mall.model;

import java.io.Serializable;
import java.util.List;

/**
 * 多个报价一起算价的应答：每项一个总价和价格明细，明细的 position 表示所属位置类型。
 */
public class ToolgetPriceResultListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private double total_price;
        private List<DetailListBean> detail_list;

        public double getTotal_price() {
            return total_price;
        }

        public List<DetailListBean> getDetail_list() {
            return detail_list;
        }

        public static class DetailListBean implements Serializable {

            /**
             * Int code for the position type; its values are not defined here.
             */
            private int position;
            private String title;
            private double unit_price;
            private double quantity;
            /**
             * Server-supplied line total, not recomputed here.
             */
            private double total_unit_price;

            public int getPosition() {
                return position;
            }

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
