/*
 * Nests the image list in DataBean, so callers reach it through getData().getImages(); either step
 * returns null when unset.
 */
package com.mall.model;

import java.util.List;

/**
 * AI 生成图片应答：data.images 为生成的图片（地址或 base64）。
 */
public class AiImageEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<String> images;

        public List<String> getImages() {
            return images;
        }
    }
}
