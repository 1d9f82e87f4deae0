/*
 * Reads the uploaded image address as a bare string under data.
 */
package com.mall.model;

/**
 * 图片上传应答：data 为上传后的图片地址。
 */
public class UploadImage {

    private String data;

    public String getData() {
        return data;
    }
}
