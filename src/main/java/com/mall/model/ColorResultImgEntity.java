/*
 * Holds one page of color analysis result images, each with a URL and an int width and height.
 */
package com.mall.model;

import java.util.List;

/**
 * 色彩分析结果图片分页列表应答，图片带宽高。
 */
public class ColorResultImgEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String img_url;
            /**
             * For an aspect ratio, divide as floats: in int arithmetic 600 / 400 gives 1, not 1.5,
             * and width reads 0 when never set, which int division turns into an
             * ArithmeticException.
             */
            private int width;
            private int height;

            public String getImg_url() {
                return img_url;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }
        }
    }
}
