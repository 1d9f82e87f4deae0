/*
 * Holds the college home page reply: banner image strings, one advertisement image and four course
 * lists. TeacherListBean, SelectiveListBean, SeniorListBean and PracticeListBean have identical
 * fields and getters but share no base type, so code that renders one list cannot take another
 * without converting it or repeating itself.
 */
package com.mall.model;

import java.util.List;

/**
 * 学院首页应答：轮播图、广告图和各栏目课程。
 */
public class CollegeIndexEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Banners are plain strings, not objects, so each entry is used directly as an image
         * address.
         */
        private List<String> banner_list;
        private String advertisement_img;
        private List<TeacherListBean> teacher_list;
        private List<SelectiveListBean> selective_list;
        private List<SeniorListBean> senior_list;
        /**
         * Each list getter returns the stored list, which stays null until assigned, so a section
         * that was never filled must be null-checked before use.
         */
        private List<PracticeListBean> practice_list;

        public List<String> getBanner_list() {
            return banner_list;
        }

        public String getAdvertisement_img() {
            return advertisement_img;
        }

        public List<TeacherListBean> getTeacher_list() {
            return teacher_list;
        }

        public List<SelectiveListBean> getSelective_list() {
            return selective_list;
        }

        public List<SeniorListBean> getSenior_list() {
            return senior_list;
        }

        public List<PracticeListBean> getPractice_list() {
            return practice_list;
        }

        /**
         * Has the same three String fields as the other section beans; since none extends another,
         * a field added here does not appear in SelectiveListBean, SeniorListBean or
         * PracticeListBean.
         */
        public static class TeacherListBean {

            /**
             * course_id is a String in every section bean, matching CollegeCourseListEntity, so it
             * can be passed between them without conversion.
             */
            private String course_id;
            private String course_title;
            private String course_img;

            public String getCourse_id() {
                return course_id;
            }

            public String getCourse_title() {
                return course_title;
            }

            public String getCourse_img() {
                return course_img;
            }
        }

        public static class SelectiveListBean {

            private String course_id;
            private String course_title;
            private String course_img;

            public String getCourse_id() {
                return course_id;
            }

            public String getCourse_title() {
                return course_title;
            }

            public String getCourse_img() {
                return course_img;
            }
        }

        public static class SeniorListBean {

            private String course_id;
            private String course_title;
            private String course_img;

            public String getCourse_id() {
                return course_id;
            }

            public String getCourse_title() {
                return course_title;
            }

            public String getCourse_img() {
                return course_img;
            }
        }

        public static class PracticeListBean {

            private String course_id;
            private String course_title;
            private String course_img;

            public String getCourse_id() {
                return course_id;
            }

            public String getCourse_title() {
                return course_title;
            }

            public String getCourse_img() {
                return course_img;
            }
        }
    }
}
