package com.mall.model;

/**
 * AI 图片放大应答：data 为放大后图片的 base64。
 */
public class AiImageZoomEntity {

    private String data;

    public String getData() {
        return data;
    }
}
