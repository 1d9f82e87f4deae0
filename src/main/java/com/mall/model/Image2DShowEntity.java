/*
 * A response with a single string payload, exposed only through getData.
 */
package com.mall.model;

/**
 * 花位大图应答：data 为图片地址。
 */
public class Image2DShowEntity {

    private String data;

    public String getData() {
        return data;
    }
}
