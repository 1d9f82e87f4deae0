/*
 * Holds one page of color-analysis goods: a total count and entries giving a goods name and
 * picture URL.
 */
package com.mall.model;

import java.util.List;

/**
 * 色彩分析推荐商品分页列表应答。
 */
public class ColorGoodsEntity {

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

            /**
             * Entries carry no id, so this class alone can show a goods item but not identify it.
             */
            private String goodsname;
            private String pictureurl;

            public String getGoodsname() {
                return goodsname;
            }

            public String getPictureurl() {
                return pictureurl;
            }
        }
    }
}
