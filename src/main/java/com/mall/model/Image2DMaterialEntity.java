/*
 * Carries material images as a list of DataBean entries, each holding only a picture URL String.
 */
package com.mall.model;

import java.util.List;

/**
 * 2D 材质图片列表应答。
 */
public class Image2DMaterialEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String pictureurl;

        public String getPictureurl() {
            return pictureurl;
        }
    }
}
