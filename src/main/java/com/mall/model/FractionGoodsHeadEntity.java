/*
 * Carries the user's points as an int and a list of category beans, each with an id and a name.
 */
package com.mall.model;

import java.util.List;

/**
 * 积分商城头部应答：我的积分和商品分类。
 */
public class FractionGoodsHeadEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int, so it reads 0 both when the user has no points and when the value is absent.
         */
        private int my_fraction;
        private List<ListCategoryBean> list_category;

        public int getMy_fraction() {
            return my_fraction;
        }

        public List<ListCategoryBean> getList_category() {
            return list_category;
        }

        public static class ListCategoryBean {

            private int category_id;
            private String category_name;

            public int getCategory_id() {
                return category_id;
            }

            public String getCategory_name() {
                return category_name;
            }
        }
    }
}
