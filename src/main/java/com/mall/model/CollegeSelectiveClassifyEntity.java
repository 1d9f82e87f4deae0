/*
 * Holds the selective course page data: banner image strings and classification entries, each a
 * read-only pair of selective_id and selective_title.
 */
package com.mall.model;

import java.util.List;

/**
 * 精选课程分类应答：轮播图和课程分类。
 */
public class CollegeSelectiveClassifyEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<String> selective_banner_list;
        private List<SelectiveClassifyListBean> selective_classify_list;

        public List<String> getSelective_banner_list() {
            return selective_banner_list;
        }

        public List<SelectiveClassifyListBean> getSelective_classify_list() {
            return selective_classify_list;
        }

        public static class SelectiveClassifyListBean {

            /**
             * selective_id is a String; where a number is needed, Integer.parseInt throws
             * NumberFormatException if the text is not numeric.
             */
            private String selective_id;
            private String selective_title;

            public String getSelective_id() {
                return selective_id;
            }

            public String getSelective_title() {
                return selective_title;
            }
        }
    }
}
