/*
 * Models a parsed response whose data object holds an integer total and a rows list of picture
 * entries, each with a name string and a URL string read through getters.
 */
package com.mall.model;

import java.util.List;

/**
 * 一键面料图片条目。
 */
public class YJMLEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int total;
        /**
         * These entries live under the key rows, not list as in the other paged responses here.
         */
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private String picturename;
            private String pictureurl;

            public String getPicturename() {
                return picturename;
            }

            public String getPictureurl() {
                return pictureurl;
            }
        }
    }
}
