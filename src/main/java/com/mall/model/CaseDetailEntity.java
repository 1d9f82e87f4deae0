/*
 * Holds the reply for one case: title, cover image, category name and content text, plus a list of
 * linked goods that each give an id, image and name; all values are read through getters.
 */
package com.mall.model;

import java.util.List;

/**
 * 案例详情应答：案例图文和关联商品。
 */
public class CaseDetailEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String case_title;
        private String case_img;
        private String category_name;
        private String case_content;
        private List<ListGoodsBean> list_goods;

        public String getCase_title() {
            return case_title;
        }

        public String getCase_img() {
            return case_img;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getCase_content() {
            return case_content;
        }

        /**
         * Returns the stored list itself, which stays null until assigned, so check for null
         * before looping over the linked goods.
         */
        public List<ListGoodsBean> getList_goods() {
            return list_goods;
        }

        public static class ListGoodsBean {

            private int goods_id;
            private String goods_img;
            private String goods_name;

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getGoods_name() {
                return goods_name;
            }
        }
    }
}
