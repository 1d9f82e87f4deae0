/*
 * Holds one page of community posts: DataBean gives the total and the page list, and each ListBean
 * carries a post summary with its cover picture and size. Unlike the detail bean, ListBean has
 * setters for likes and islikes, so a caller can change an item's like state in place without
 * reloading the page.
 */
package com.mall.model;

import java.util.List;

/**
 * 社区帖子分页列表应答；点赞状态和数量在客户端随点赞更新。
 */
public class CommunityEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * total counts all posts, not this page, so it shows how many remain; for example, total
         * 23 with 20 loaded leaves 3.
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

            private int communityid;
            private String head;
            private String name;
            private String title;
            private String createtime;
            private String pictureurl;
            private int wide;
            private int height;
            private int likes;
            private boolean islikes;

            public int getCommunityid() {
                return communityid;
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

            public String getCreatetime() {
                return createtime;
            }

            public String getPictureurl() {
                return pictureurl;
            }

            public int getWide() {
                return wide;
            }

            public int getHeight() {
                return height;
            }

            public int getLikes() {
                return likes;
            }

            /**
             * The two setters are independent, so nothing keeps likes and islikes in step;
             * toggling a like means updating both, e.g. 5/false to 6/true.
             */
            public void setLikes(int likes) {
                this.likes = likes;
            }

            public boolean isIslikes() {
                return islikes;
            }

            public void setIslikes(boolean islikes) {
                this.islikes = islikes;
            }
        }
    }
}
