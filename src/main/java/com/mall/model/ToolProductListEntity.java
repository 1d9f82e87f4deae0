/*
 * Maps one page of products. data holds the overall total and the page's list. Each item carries
 * an id, type, title, image and price from the response, plus an ischeck flag that is the only
 * value the client can change.
 */
package com.mall.model;

import java.util.List;

/**
 * 商品分页列表应答；ischeck 只在客户端使用（选择关联商品）。
 */
public class ToolProductListEntity {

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

            private int product_id;
            /**
             * Raw int type code whose values are not defined here.
             */
            private int type;
            private String product_title;
            private String product_show_img;
            private double product_price;
            /**
             * Defaults to false when the response omits it; setIscheck changes only this in-memory
             * item.
             */
            private boolean ischeck;

            public int getProduct_id() {
                return product_id;
            }

            public int getType() {
                return type;
            }

            public String getProduct_title() {
                return product_title;
            }

            public String getProduct_show_img() {
                return product_show_img;
            }

            public double getProduct_price() {
                return product_price;
            }

            public boolean isIscheck() {
                return ischeck;
            }

            public void setIscheck(boolean ischeck) {
                this.ischeck = ischeck;
            }
        }
    }
}
