/*
 * A read-only list of scene choices under data, each an id and its picture address. pictureid is a
 * primitive, so it reads as 0 when unset.
 */
package com.mall.model;

import java.util.List;

/**
 * 空间划分可选场景列表应答。
 */
public class ImageDeviseSceneListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int pictureid;
        private String pictureurl;

        public int getPictureid() {
            return pictureid;
        }

        public String getPictureurl() {
            return pictureurl;
        }
    }
}
