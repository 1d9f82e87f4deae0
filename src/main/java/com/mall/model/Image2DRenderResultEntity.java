/*
 * Wraps one result_img String under DataBean; getData() stays null when data is absent.
 */
package com.mall.model;

/**
 * 渲染结果应答：data.result_img 为渲染后的图片地址。
 */
public class Image2DRenderResultEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String result_img;

        public String getResult_img() {
            return result_img;
        }
    }
}
