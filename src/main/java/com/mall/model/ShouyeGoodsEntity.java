/*
 * Maps a page of home-page goods nested two levels deep. data carries the display column count and
 * a pageinfo block, which in turn holds the total and the rows. Each row gives a goods id, name,
 * picture and price, all read-only.
 */
package com.mall.model;

import java.util.List;

/**
 * 首页商品分页列表应答。columns 是显示列数。
 */
public class ShouyeGoodsEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Arrives as a string, so a caller that needs a number must parse it and handle a missing
         * or non-numeric value.
         */
        private String columns;
        private PageinfoBean pageinfo;

        public String getColumns() {
            return columns;
        }

        public PageinfoBean getPageinfo() {
            return pageinfo;
        }

        public static class PageinfoBean {

            private int total;
            private List<RowsBean> rows;

            public int getTotal() {
                return total;
            }

            public List<RowsBean> getRows() {
                return rows;
            }

            public static class RowsBean {

                private int goodsId;
                private String goodsname;
                private String pictureurl;
                /**
                 * Held as a double, so sums of prices can show binary rounding.
                 */
                private double price;

                public int getGoodsId() {
                    return goodsId;
                }

                public String getGoodsname() {
                    return goodsname;
                }

                public String getPictureurl() {
                    return pictureurl;
                }

                public double getPrice() {
                    return price;
                }
            }
        }
    }
}
