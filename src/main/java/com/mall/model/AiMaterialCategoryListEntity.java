/*
 * Wraps a list of id and title pairs, each read through getters only.
 */
package com.mall.model;

import java.util.List;

/**
 * 我的素材分类列表应答。
 */
public class AiMaterialCategoryListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An Integer, so a missing id is null, not 0.
         */
        private Integer category_id;
        private String category_title;

        public Integer getCategory_id() {
            return category_id;
        }

        public String getCategory_title() {
            return category_title;
        }
    }
}
