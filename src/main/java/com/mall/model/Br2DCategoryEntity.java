/*
 * Nests categories in DataBean, whose qbbCategoryQrs field holds more DataBean objects, so
 * categories can form a tree of any depth.
 */
package com.mall.model;

import java.util.List;

/**
 * 花位图片分类列表应答。categoryId 为 0 的“全部”项由客户端添加。
 */
public class Br2DCategoryEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int, so a missing id also reads 0, the same as the client-added item.
         */
        private int categoryId;
        private String categoryName;
        /**
         * Has a setter but no getter, so nothing outside the class can read the children back.
         */
        private List<DataBean> qbbCategoryQrs;

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setQbbCategoryQrs(List<DataBean> qbbCategoryQrs) {
            this.qbbCategoryQrs = qbbCategoryQrs;
        }
    }
}
