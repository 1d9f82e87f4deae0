/*
 * A two-level category tree: each top-level DataBean has a name and a list of second-level
 * entries, each with an id and a name. The top-level fields are read-only. The second-level fields
 * have setters, so the client can build entries itself.
 */
package com.mall.model;

import java.util.List;

/**
 * 一键换装两级分类应答。客户端会在每个二级列表开头插入 id 为 0 的“全部”，所以二级分类带 setter。
 */
public class ImageYjhzClassifyEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String categoryName;
        private List<QbbCategoryQrsBean> qbbCategoryQrs;

        public String getCategoryName() {
            return categoryName;
        }

        public List<QbbCategoryQrsBean> getQbbCategoryQrs() {
            return qbbCategoryQrs;
        }

        public static class QbbCategoryQrsBean {

            /**
             * categoryId is a primitive int, so 0 is both the default for an unset id and the id
             * the client gives its own "all" entry.
             */
            private int categoryId;
            private String categoryName;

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
        }
    }
}
