/*
 * Holds a community post detail response as nested read-only beans: the top level carries msg and
 * data, and DataBean carries the post fields plus three lists for pictures, linked goods and
 * comments. No class here has a setter or a field-setting constructor, so callers can only read
 * what was placed into the fields. Reads start at getData() and go down into the nested lists.
 */
package com.mall.model;

import java.util.List;

/**
 * 社区帖子详情应答：发帖人、图片、关联商品和评论。
 */
public class CommunityDetailEntity {

    private String msg;
    /**
     * Stays null unless populated, and getData() returns it as is, so check it before reading any
     * post field.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int communityid;
        /**
         * disinfoid is a long here, while CompanyListEntity.DataBean keeps a field of the same
         * name as a String, so comparing the two needs a conversion.
         */
        private long disinfoid;
        private int disableflag;
        private String head;
        private String name;
        private String title;
        private String content;
        private String createtime;
        private int likes;
        /**
         * A boolean whose getter follows the is-prefix convention, giving the name isIslikes.
         */
        private boolean islikes;
        /**
         * Each of the three lists stays null if never set rather than empty, so iterate only after
         * a null check.
         */
        private List<QbbPicturesBean> qbbPictures;
        private List<GoodidBean> goodid;
        private List<CommentListBean> commentList;

        public int getCommunityid() {
            return communityid;
        }

        public long getDisinfoid() {
            return disinfoid;
        }

        public int getDisableflag() {
            return disableflag;
        }

        public String getHead() {
            return head;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getLikes() {
            return likes;
        }

        public boolean isIslikes() {
            return islikes;
        }

        public List<QbbPicturesBean> getQbbPictures() {
            return qbbPictures;
        }

        public List<GoodidBean> getGoodid() {
            return goodid;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public static class QbbPicturesBean {

            private String pictureurl;
            /**
             * Width and height are ints, so dividing them directly truncates (1920 / 1080 gives
             * 1); cast to a floating type first to get a ratio.
             */
            private int wide;
            private int height;

            public String getPictureurl() {
                return pictureurl;
            }

            public int getWide() {
                return wide;
            }

            public int getHeight() {
                return height;
            }
        }

        public static class GoodidBean {

            /**
             * goodsid is an int here, whereas CouponDetailEntity.RowsBean keeps goodsid as a
             * String.
             */
            private int goodsid;
            private String goodsname;

            public int getGoodsid() {
                return goodsid;
            }

            public String getGoodsname() {
                return goodsname;
            }
        }

        public static class CommentListBean {

            /**
             * All four comment fields are Strings, including created_time, so any date handling
             * needs parsing by the caller.
             */
            private String user_head;
            private String user_name;
            private String comment_content;
            private String created_time;

            public String getUser_head() {
                return user_head;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getComment_content() {
                return comment_content;
            }

            public String getCreated_time() {
                return created_time;
            }
        }
    }
}
