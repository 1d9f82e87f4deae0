/*
 * Describes the regions of a scene as a list of DataBean entries. The server fields are read-only,
 * while flower_url, light and size also have setters, so the client can record its choices on the
 * same object before rendering.
 */
package com.mall.model;

import java.util.List;

/**
 * 场景的花位（区域）列表应答。flower_url、light、size 由客户端在渲染时设置；
 * stretching：0 渲染，1 拉伸。
 */
public class Image2DSourceEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int pictureId;
        private String pictureName;
        private String pictureUrl;
        /**
         * Unlike pictureUrl, this string has a setter, so its value may be replaced on the client.
         */
        private String flower_url;
        private int type;
        private int stretching;
        /**
         * light and size are boxed types, so they stay null until set, which keeps an unset value
         * distinct from an explicit 0.
         */
        private Integer light;
        private Integer size;

        public int getPictureId() {
            return pictureId;
        }

        public String getPictureName() {
            return pictureName;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getFlower_url() {
            return flower_url;
        }

        public void setFlower_url(String flower_url) {
            this.flower_url = flower_url;
        }

        public int getType() {
            return type;
        }

        public int getStretching() {
            return stretching;
        }

        public Integer getLight() {
            return light;
        }

        public void setLight(Integer light) {
            this.light = light;
        }

        public Integer getSize() {
            return size;
        }

        public void setSize(Integer size) {
            this.size = size;
        }
    }
}
