/*
 * Unwraps to data.list, a page of entries that each pair a background image address with its cover
 * image address.
 */
package com.mall.model;

import java.util.List;

/**
 * 搭配制作背景分页列表应答：背景图和对应的遮盖图。
 */
public class ImageMakeListEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * The two strings are independent fields, and nothing here checks that a background
             * has a cover.
             */
            private String img_background;
            private String img_cover;

            public String getImg_background() {
                return img_background;
            }

            public String getImg_cover() {
                return img_cover;
            }
        }
    }
}
