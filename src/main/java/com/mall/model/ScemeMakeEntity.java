/*
 * Maps one page of the user's own creations. Unlike the 2D and 3D lists, the page items sit under
 * list rather than rows, and every item is read-only.
 */
package com.mall.model;

import java.util.List;

/**
 * 我的制作分页列表应答；checked 只在客户端使用。
 */
public class ScemeMakeEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Overall count, independent of how many items this page holds.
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

            private int pictureid;
            private String picturename;
            private String pictureurl;
            /**
             * Without a setter this stays false unless the response sets it.
             */
            private boolean checked;

            public int getPictureid() {
                return pictureid;
            }

            public String getPicturename() {
                return picturename;
            }

            public String getPictureurl() {
                return pictureurl;
            }

            public boolean isChecked() {
                return checked;
            }
        }
    }
}
