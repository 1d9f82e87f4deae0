/*
 * Wraps a list of pictures whose id, name and address come from the response, plus width and
 * height fields that the client fills in.
 */
package com.mall.model;

import java.util.List;

/**
 * 图片列表应答（花位、款式等）。width、height 为客户端按图片比例算出的显示尺寸。
 */
public class ImageYjhzPictureLeftEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int pictureid;
        private String picturename;
        private String pictureurl;
        /**
         * Both fields are 0 until setWidth and setHeight run, so read them only after the client
         * has computed them.
         */
        private int width;
        private int height;

        public int getPictureid() {
            return pictureid;
        }

        public String getPicturename() {
            return picturename;
        }

        public String getPictureurl() {
            return pictureurl;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
