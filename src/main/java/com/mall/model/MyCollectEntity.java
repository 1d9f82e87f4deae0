/*
 * Nests the collection page as data.pageinfo.rows, with total beside rows and a columns flag
 * beside pageinfo. The rows are read-only goods records, except for checked, which the client
 * toggles with setChecked to mark items.
 */
package com.mall.model;

import java.util.List;

/**
 * 商品收藏分页列表应答。columns 为 "1" 时单列显示；checked 只在客户端使用（批量删除）。
 */
public class MyCollectEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * columns is kept as a String, so compare it as text with "1", not as a number.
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

            /**
             * total and rows.size() are separate values; use total for the overall count across
             * pages.
             */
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
                private double price;
                /**
                 * checked starts as false on every parsed row.
                 */
                private boolean checked;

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

                public boolean isChecked() {
                    return checked;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }
            }
        }
    }
}
