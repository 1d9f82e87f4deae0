/*
 * Parent and child categories use different types: the top level has an Integer id and a child
 * list it only exposes for reading. QbbCategoryQrsBean nests a list of its own type, which it only
 * exposes for writing through setQbbCategoryQrs. Setters for id and name on both levels let a
 * caller build or edit entries in place.
 */
package com.mall.model;

import java.io.Serializable;
import java.util.List;

/**
 * 两级分类列表应答：一级分类下的 qbbCategoryQrs 为二级分类。
 * 二级分类的 categoryId 为字符串，客户端添加的“全部”项为空串；check 只在客户端使用。
 * 可序列化：场景弹窗按关键字过滤时先深复制分类列表。
 */
public class Image2DPopEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * categoryId is an Integer, so it can be null; unboxing a null into an int throws
         * NullPointerException.
         */
        private Integer categoryId;
        private String categoryName;
        private List<QbbCategoryQrsBean> qbbCategoryQrs;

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

        public List<QbbCategoryQrsBean> getQbbCategoryQrs() {
            return qbbCategoryQrs;
        }

        public static class QbbCategoryQrsBean implements Serializable {

            /**
             * A String id, unlike the parent's Integer, so parsing it to a number fails on
             * non-numeric values; compare it as text.
             */
            private String categoryId;
            private String categoryName;
            /**
             * A nested list of the same type, so categories can nest further; it is written
             * through setQbbCategoryQrs and has no getter here.
             */
            private List<QbbCategoryQrsBean> qbbCategoryQrs;
            /**
             * check is a non-transient field of a Serializable class, so a deep copy made through
             * serialization keeps each item's check value.
             */
            private boolean check;

            public String getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public void setQbbCategoryQrs(List<QbbCategoryQrsBean> qbbCategoryQrs) {
                this.qbbCategoryQrs = qbbCategoryQrs;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
