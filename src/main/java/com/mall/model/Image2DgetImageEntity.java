/*
 * A response with a single string payload, exposed only through getData.
 */
package com.mall.model;

/**
 * 生成 2D 图片的应答：图片地址。
 */
public class Image2DgetImageEntity {

    private String data;

    public String getData() {
        return data;
    }
}
