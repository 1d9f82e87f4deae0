/*
 * Carries one points-goods detail: DataBean holds banner image URLs, the title, base points and
 * price, the detail image, a list of specs and one address bean. Each spec carries its own points
 * and price next to the goods-level pair, plus a flag_check boolean. The address bean stays null
 * if none was set. All beans are read-only, so flag_check cannot be changed on these objects.
 */
package com.mall.model;

import java.util.List;

/**
 * 积分商品详情应答：图片、价格、规格和默认收货地址。
 */
public class FractionGoodsDetailEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<String> list_banner;
        private String goods_title;
        private int goods_fraction;
        private double goods_price;
        private String goods_detail_img;
        private List<ListSpecBean> list_spec;
        private AddressInfoBean address_info;

        public List<String> getList_banner() {
            return list_banner;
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

        public String getGoods_detail_img() {
            return goods_detail_img;
        }

        public List<ListSpecBean> getList_spec() {
            return list_spec;
        }

        public AddressInfoBean getAddress_info() {
            return address_info;
        }

        public static class ListSpecBean {

            private int spec_id;
            private String spec_title;
            /**
             * spec_quantity is a String, unlike the numeric spec_fraction and spec_price, so
             * checks such as quantity against zero need parsing first.
             */
            private String spec_quantity;
            private int spec_fraction;
            private double spec_price;
            /**
             * flag_check has no setter, so it holds only the value received; a missing value reads
             * as false.
             */
            private boolean flag_check;

            public int getSpec_id() {
                return spec_id;
            }

            public String getSpec_title() {
                return spec_title;
            }

            public String getSpec_quantity() {
                return spec_quantity;
            }

            public int getSpec_fraction() {
                return spec_fraction;
            }

            public double getSpec_price() {
                return spec_price;
            }

            public boolean isFlag_check() {
                return flag_check;
            }
        }

        public static class AddressInfoBean {

            private int address_id;
            private String user_name;
            private String user_phone;
            private String address;
            private String address_detail;
            /**
             * A boolean that reads false when absent, so an address sent without this key looks
             * like a non-default one.
             */
            private boolean default_flag;

            public int getAddress_id() {
                return address_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getUser_phone() {
                return user_phone;
            }

            public String getAddress() {
                return address;
            }

            public String getAddress_detail() {
                return address_detail;
            }

            public boolean isDefault_flag() {
                return default_flag;
            }
        }
    }
}
