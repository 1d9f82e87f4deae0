/*
 * Wraps a list of id and name pairs, read through getters only.
 */
package com.mall.model;

import java.util.List;

/**
 * 文章分类列表应答。
 */
public class ArticleClassifyEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int, so a missing id reads 0.
         */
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
