/*
 * Unwraps to data: one product with a type code, a title, show, detail and video addresses,
 * prices, a quantity, a total, remarks, a banner image list and a fabric list. All fields are
 * read-only, so a client that adds to banner_list changes the list returned by getBanner_list,
 * which is the stored list itself.
 */
package com.mall.model;

import java.util.List;

/**
 * 商品详情应答。fabric_list 是散剪下单可选的面料；banner_list 为空时客户端会补入主图。
 */
public class ProductGoodsDetailEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int type;
        private String product_title;
        private String product_show_img;
        private String product_detail_img;
        private String product_detail_video;
        /**
         * Prices are doubles, and total_price is read from the response, not computed here from
         * price_now and number.
         */
        private double price_old;
        private double price_now;
        /**
         * number is a double, not an int, so it can hold fractional quantities such as 1.5.
         */
        private double number;
        private double total_price;
        private String marks;
        /**
         * The list may be null as well as empty when unset, and getBanner_list returns the stored
         * reference, so check for null before adding to it.
         */
        private List<String> banner_list;
        private List<FabricListBean> fabric_list;

        public int getType() {
            return type;
        }

        public String getProduct_title() {
            return product_title;
        }

        public String getProduct_show_img() {
            return product_show_img;
        }

        public String getProduct_detail_img() {
            return product_detail_img;
        }

        public String getProduct_detail_video() {
            return product_detail_video;
        }

        public double getPrice_old() {
            return price_old;
        }

        public double getPrice_now() {
            return price_now;
        }

        public double getNumber() {
            return number;
        }

        public double getTotal_price() {
            return total_price;
        }

        public String getMarks() {
            return marks;
        }

        public List<String> getBanner_list() {
            return banner_list;
        }

        public List<FabricListBean> getFabric_list() {
            return fabric_list;
        }

        public static class FabricListBean {

            private int fabric_id;
            private String fabric_title;
            private String fabric_show_img;
            private double fabric_price;
            /**
             * Inventory is also a double, which matches number's fractional quantities.
             */
            private double fabric_inventory;
            /**
             * selected has no setter, so nothing here can change it after parsing.
             */
            private boolean selected;

            public int getFabric_id() {
                return fabric_id;
            }

            public String getFabric_title() {
                return fabric_title;
            }

            public String getFabric_show_img() {
                return fabric_show_img;
            }

            public double getFabric_price() {
                return fabric_price;
            }

            public double getFabric_inventory() {
                return fabric_inventory;
            }

            public boolean isSelected() {
                return selected;
            }
        }
    }
}
