/*
 * Holds the detail of one course: a flag plus title, video, image, price and text, all read
 * through getters.
 */
package com.mall.model;

/**
 * 课程详情应答；flag_free 表示能否免费观看。
 */
public class CollegeDetailEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean flag_free;
        private String course_title;
        private String course_video;
        private String course_img;
        /**
         * course_price is a boxed Double that stays null when never set, so check it before
         * unboxing or formatting; flag_free, a primitive boolean, reads false instead.
         */
        private Double course_price;
        private String course_text;

        public boolean isFlag_free() {
            return flag_free;
        }

        public String getCourse_title() {
            return course_title;
        }

        public String getCourse_video() {
            return course_video;
        }

        public String getCourse_img() {
            return course_img;
        }

        public Double getCourse_price() {
            return course_price;
        }

        public String getCourse_text() {
            return course_text;
        }
    }
}
