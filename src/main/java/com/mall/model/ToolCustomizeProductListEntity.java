/*
 * Maps one page of customized products. data has the overall total and the page's list. Only the
 * list items implement Serializable, so the outer wrappers cannot be put into a Bundle themselves.
 */
package com.mall.model;

import java.io.Serializable;
import java.util.List;

/**
 * 定制商品分页列表应答。ListBean 可序列化，经 Bundle 传给详情页。
 */
public class ToolCustomizeProductListEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Has no explicit serialVersionUID, so the JVM derives one from the class shape, and
         * adding or removing fields changes it.
         */
        public static class ListBean implements Serializable {

            private int customize_id;
            private int style_id;
            private String customize_title;
            private String customize_img;
            /**
             * Null if absent from the response.
             */
            private List<String> customize_position;

            public int getCustomize_id() {
                return customize_id;
            }

            public int getStyle_id() {
                return style_id;
            }

            public String getCustomize_title() {
                return customize_title;
            }

            public String getCustomize_img() {
                return customize_img;
            }

            public List<String> getCustomize_position() {
                return customize_position;
            }
        }
    }
}
