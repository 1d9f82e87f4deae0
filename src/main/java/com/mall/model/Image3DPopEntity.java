/*
 * Holds a tree of filter categories. Each DataBean carries an id, a name and a child list of the
 * same type, so the depth of nesting is set by the data. Every field has a setter, which lets the
 * client build entries itself.
 */
package com.mall.model;

import java.util.List;

/**
 * 3D 场景筛选分类（省份、城市、区县、楼盘、风格逐级嵌套）应答。
 * 子分类与本级同形；客户端会在每级开头插入一个占位分类，所以带 setter。
 */
public class Image3DPopEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * categoryId is a boxed Integer, so an entry built on the client can leave the id null.
         */
        private Integer categoryId;
        private String categoryName;
        private List<DataBean> qbbCategoryQrs;

        public Integer getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(Integer categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public List<DataBean> getQbbCategoryQrs() {
            return qbbCategoryQrs;
        }

        public void setQbbCategoryQrs(List<DataBean> qbbCategoryQrs) {
            this.qbbCategoryQrs = qbbCategoryQrs;
        }

        /**
         * 滚轮（WheelView）按 toString() 显示条目，所以返回分类名。
         */
        @Override
        public String toString() {
            // Returns null when no name has been set.
            return categoryName;
        }
    }
}
