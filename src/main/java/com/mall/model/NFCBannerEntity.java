/*
 * Unwraps to data, which holds a title string and a list of banner image addresses. getBanner
 * returns the list itself, so edits to it change this object.
 */
package com.mall.model;

import java.util.List;

/**
 * NFC 首页头部：标题和轮播图地址列表。
 */
public class NFCBannerEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private List<String> banner;

        public String getTitle() {
            return title;
        }

        public List<String> getBanner() {
            return banner;
        }
    }
}
