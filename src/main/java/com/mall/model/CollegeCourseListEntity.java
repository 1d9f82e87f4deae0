/*
 * Holds one page of college courses: a total count and this page's entries, each a read-only id,
 * image and title.
 */
package com.mall.model;

import java.util.List;

/**
 * 学院课程分页列表应答。
 */
public class CollegeCourseListEntity {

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

        public static class ListBean {

            /**
             * course_id is a String, unlike the int goods and case ids in other replies, so pass
             * it on as text and parse it only where a number is needed.
             */
            private String course_id;
            private String course_img;
            private String course_title;

            public String getCourse_id() {
                return course_id;
            }

            public String getCourse_img() {
                return course_img;
            }

            public String getCourse_title() {
                return course_title;
            }
        }
    }
}
