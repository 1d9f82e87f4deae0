/*
 * Maps one page of 2D schemes or materials. data holds the overall count and the rows of the
 * current page. Each row is read-only except its name, which can be overwritten in place after
 * loading.
 */
package com.mall.model;

import java.util.List;

/**
 * 2D 方案/素材分页列表应答。picturename 可在客户端改名后回写；checked 只在客户端使用。
 */
public class Sceme2DEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Counts every entry across all pages, so it can exceed the size of rows.
         */
        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private int pictureid;
            private String picturename;
            private String pictureurl;
            /**
             * No setter exists, so this keeps the response value or false.
             */
            private boolean checked;

            public int getPictureid() {
                return pictureid;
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

            public boolean isChecked() {
                return checked;
            }
        }
    }
}
