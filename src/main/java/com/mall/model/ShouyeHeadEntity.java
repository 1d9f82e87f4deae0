/*
 * Models a response as a status, a message and one DataBean that groups six sections: lists of
 * community, style, banner and category entries, a single advertisement entry and a single course
 * block. Every class only holds data: its getters return the stored field and its setters replace
 * it, so the nesting of types is the whole structure and nothing is checked or derived. The style,
 * advertisement, banner and category entries carry the same seven fields under four unrelated
 * types, so code written for one kind cannot take another without a copy step.
 */
package com.mall.model;

import java.util.List;

public class ShouyeHeadEntity {


    private int status;
    private String msg;
    /**
     * Null until setData runs, and every section inside it is null by default too, so a reader has
     * to check both levels.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Four of the six sections are Lists, while advertisementQr and course_info are single
         * objects, so only one advertisement and one course can be held per response.
         */
        private List<CommunityPictureQrBean> communityPictureQr;
        private List<StylePictureQrBean> stylePictureQr;
        private AdvertisementQrBean advertisementQr;
        private CourseInfoBean course_info;
        private List<BannerQrBean> bannerQr;
        private List<CategoryPictureQrBean> categoryPictureQr;
        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
         * everyone holding this DataBean.
         */
        public List<CommunityPictureQrBean> getCommunityPictureQr() {
            return communityPictureQr;
        }

        /**
         * Stores the given reference as it is; null leaves the section absent while an empty list
         * is kept as empty, so readers that care must tell the two apart.
         */
        public void setCommunityPictureQr(List<CommunityPictureQrBean> communityPictureQr) {
            this.communityPictureQr = communityPictureQr;
        }



        public List<StylePictureQrBean> getStylePictureQr() {
            return stylePictureQr;
        }

        public void setStylePictureQr(List<StylePictureQrBean> stylePictureQr) {
            this.stylePictureQr = stylePictureQr;
        }

        public AdvertisementQrBean getAdvertisementQr() {
            return advertisementQr;
        }

        public void setAdvertisementQr(AdvertisementQrBean advertisementQr) {
            this.advertisementQr = advertisementQr;
        }

        public CourseInfoBean getCourse_info() {
            return course_info;
        }

        public void setCourse_info(CourseInfoBean course_info) {
            this.course_info = course_info;
        }

        public List<BannerQrBean> getBannerQr() {
            return bannerQr;
        }

        public void setBannerQr(List<BannerQrBean> bannerQr) {
            this.bannerQr = bannerQr;
        }

        public List<CategoryPictureQrBean> getCategoryPictureQr() {
            return categoryPictureQr;
        }

        public void setCategoryPictureQr(List<CategoryPictureQrBean> categoryPictureQr) {
            this.categoryPictureQr = categoryPictureQr;
        }

        /**
         * Community entries carry communityid and title instead of the picture id, name and skip
         * fields that the other four entry types share.
         */
        public static class CommunityPictureQrBean {

            private int communityid;
            private String title;
            private String pictureurl;

            public int getCommunityid() {
                return communityid;
            }

            public void setCommunityid(int communityid) {
                this.communityid = communityid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPictureurl() {
                return pictureurl;
            }

            public void setPictureurl(String pictureurl) {
                this.pictureurl = pictureurl;
            }
        }

        /**
         * Has the same seven fields as AdvertisementQrBean, BannerQrBean and
         * CategoryPictureQrBean, but nothing links the four classes, so a change to this shared
         * shape has to be repeated in each one.
         */
        public static class StylePictureQrBean {
            private int pictureid;
            private String picturename;
            private String pictureurl;
            /**
             * skiptype and picturekind are plain ints with no constants or checks in this class,
             * so any int is accepted, including the default 0 when never set.
             */
            private int skiptype;
            private int picturekind;
            /**
             * allgoodsid is a single String, not a list or number, so any grouping of goods ids
             * inside it is left for the reader to parse.
             */
            private String allgoodsid;
            /**
             * skipurl is stored apart from pictureurl; the two are set independently and neither
             * is derived from the other.
             */
            private String skipurl;

            public int getPictureid() {
                return pictureid;
            }

            public void setPictureid(int pictureid) {
                this.pictureid = pictureid;
            }

            public String getAllgoodsid() {
                return allgoodsid;
            }

            public void setAllgoodsid(String allgoodsid) {
                this.allgoodsid = allgoodsid;
            }

            public String getPicturename() {
                return picturename;
            }

            public void setPicturename(String picturename) {
                this.picturename = picturename;
            }

            public String getPictureurl() {
                return pictureurl;
            }

            public void setPictureurl(String pictureurl) {
                this.pictureurl = pictureurl;
            }

            public int getSkiptype() {
                return skiptype;
            }

            public void setSkiptype(int skiptype) {
                this.skiptype = skiptype;
            }

            public String getSkipurl() {
                return skipurl;
            }

            public void setSkipurl(String skipurl) {
                this.skipurl = skipurl;
            }

            public int getPicturekind() {
                return picturekind;
            }

            public void setPicturekind(int picturekind) {
                this.picturekind = picturekind;
            }
        }
          /**
           * Despite its indentation this class is nested directly in DataBean, so its full name is
           * ShouyeHeadEntity.DataBean.CourseInfoBean.
           */
          public static class CourseInfoBean {
        /**
         * course_id is a String, unlike the int ids of the picture entries, so it is held and
         * compared as text.
         */
        private String course_id;
        private String course_title;
        private String course_img;
        private String teacher_name;
        /**
         * The underscored field names carry into the accessor names, such as getTeacher_describle,
         * so bean-style property names match the fields exactly, spelling included.
         */
        private String teacher_describle;

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getCourse_title() {
            return course_title;
        }

        public void setCourse_title(String course_title) {
            this.course_title = course_title;
        }

        public String getCourse_img() {
            return course_img;
        }

        public void setCourse_img(String course_img) {
            this.course_img = course_img;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public String getTeacher_describle() {
            return teacher_describle;
        }

        public void setTeacher_describle(String teacher_describle) {
            this.teacher_describle = teacher_describle;
        }
    }





        /**
         * Held through the single advertisementQr field rather than a list, so setting a new one
         * replaces the previous entry.
         */
        public static class AdvertisementQrBean {

            /**
             * pictureid defaults to 0 when never set, so from this class alone a 0 cannot be told
             * apart from an absent id.
             */
            private int pictureid;
            private String picturename;
            private String pictureurl;
            private int skiptype;
            private int picturekind;
            private String allgoodsid;
            private String skipurl;

            public int getPictureid() {
                return pictureid;
            }

            public void setPictureid(int pictureid) {
                this.pictureid = pictureid;
            }

            public String getAllgoodsid() {
                return allgoodsid;
            }

            public void setAllgoodsid(String allgoodsid) {
                this.allgoodsid = allgoodsid;
            }

            public String getPicturename() {
                return picturename;
            }

            public void setPicturename(String picturename) {
                this.picturename = picturename;
            }

            public String getPictureurl() {
                return pictureurl;
            }

            public void setPictureurl(String pictureurl) {
                this.pictureurl = pictureurl;
            }

            public int getSkiptype() {
                return skiptype;
            }

            public void setSkiptype(int skiptype) {
                this.skiptype = skiptype;
            }

            public String getSkipurl() {
                return skipurl;
            }

            public void setSkipurl(String skipurl) {
                this.skipurl = skipurl;
            }

            public int getPicturekind() {
                return picturekind;
            }

            public void setPicturekind(int picturekind) {
                this.picturekind = picturekind;
            }
        }

        /**
         * Element type of bannerQr; it is built like the style and category entries, but as its
         * own class it only fits this list.
         */
        public static class BannerQrBean {

            private int pictureid;
            private String picturename;
            private String pictureurl;
            private int skiptype;
            private int picturekind;
            private String allgoodsid;
            private String skipurl;

            public int getPictureid() {
                return pictureid;
            }

            public void setPictureid(int pictureid) {
                this.pictureid = pictureid;
            }

            public String getAllgoodsid() {
                return allgoodsid;
            }

            public void setAllgoodsid(String allgoodsid) {
                this.allgoodsid = allgoodsid;
            }

            public String getPicturename() {
                return picturename;
            }

            public void setPicturename(String picturename) {
                this.picturename = picturename;
            }

            public String getPictureurl() {
                return pictureurl;
            }

            public void setPictureurl(String pictureurl) {
                this.pictureurl = pictureurl;
            }

            public int getSkiptype() {
                return skiptype;
            }

            public void setSkiptype(int skiptype) {
                this.skiptype = skiptype;
            }

            public String getSkipurl() {
                return skipurl;
            }

            public void setSkipurl(String skipurl) {
                this.skipurl = skipurl;
            }

            public int getPicturekind() {
                return picturekind;
            }

            public void setPicturekind(int picturekind) {
                this.picturekind = picturekind;
            }
        }

        /**
         * Element type of categoryPictureQr, with the same seven fields as the other picture entry
         * types.
         */
        public static class CategoryPictureQrBean {

            private int pictureid;
            private String picturename;
            private String pictureurl;
            private int skiptype;
            private int picturekind;
            private String allgoodsid;
            /**
             * Like the other String fields here, skipurl stays null until its setter is called.
             */
            private String skipurl;

            public int getPictureid() {
                return pictureid;
            }

            public void setPictureid(int pictureid) {
                this.pictureid = pictureid;
            }

            public String getAllgoodsid() {
                return allgoodsid;
            }

            public void setAllgoodsid(String allgoodsid) {
                this.allgoodsid = allgoodsid;
            }

            public String getPicturename() {
                return picturename;
            }

            public void setPicturename(String picturename) {
                this.picturename = picturename;
            }

            public String getPictureurl() {
                return pictureurl;
            }

            public void setPictureurl(String pictureurl) {
                this.pictureurl = pictureurl;
            }

            public int getSkiptype() {
                return skiptype;
            }

            public void setSkiptype(int skiptype) {
                this.skiptype = skiptype;
            }

            public String getSkipurl() {
                return skipurl;
            }

            public void setSkipurl(String skipurl) {
                this.skipurl = skipurl;
            }

            public int getPicturekind() {
                return picturekind;
            }

            public void setPicturekind(int picturekind) {
                this.picturekind = picturekind;
            }
        }
    }
}
