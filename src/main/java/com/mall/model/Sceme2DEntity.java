package com.mall.model;

import java.util.List;

/**
 * 2D 图片（方案 / 素材）分页列表应答：rows 为本页图片；checked 只在客户端使用。
 */
public class Sceme2DEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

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
            private String pictureurl;
            private String picturename;
            private boolean checked;

            public int getPictureid() {
                return pictureid;
            }

            public String getPictureurl() {
                return pictureurl;
            }

            public String getPicturename() {
                return picturename;
            }

            public void setPicturename(String picturename) {
                this.picturename = picturename;
            }

            public boolean isChecked() {
                return checked;
            }
        }
    }
}
