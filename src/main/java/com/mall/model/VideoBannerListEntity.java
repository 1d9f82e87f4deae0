/*
 * Models a parsed response whose data is a list of entries, each carrying one image string exposed
 * through a getter.
 */
package com.mall.model;

import java.util.List;

/**
 * 视频页轮播图列表应答。
 */
public class VideoBannerListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String img;

        public String getImg() {
            return img;
        }
    }
}
