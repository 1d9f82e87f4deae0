/*
 * Holds the top category tabs as a list of read-only pairs of category_id and category_name; the
 * list getter returns the stored list, which is null until set.
 */
package com.mall.model;

import java.util.List;

/**
 * 顶部分类标签应答。
 */
public class ClassifyHeadEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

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
