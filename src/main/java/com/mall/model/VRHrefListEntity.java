/*
 * Maps one page of VR links. data holds the overall total and the list, and each item is a title,
 * image, link and category string, all read-only.
 */
package com.mall.model;

import java.util.List;

/**
 * VR 链接分页列表应答。category_name 是逗号分隔的标签。
 */
public class VRHrefListEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Counts all links, not just the ones on this page.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String vr_title;
            private String vr_img;
            private String vr_href;
            /**
             * Splitting on commas turns, for example, "a,b" into two tags; null or empty input
             * needs its own check.
             */
            private String category_name;

            public String getVr_title() {
                return vr_title;
            }

            public String getVr_img() {
                return vr_img;
            }

            public String getVr_href() {
                return vr_href;
            }

            public String getCategory_name() {
                return category_name;
            }
        }
    }
}
