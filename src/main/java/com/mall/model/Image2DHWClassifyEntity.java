/*
 * Holds only a nested DataBean with a goodsName String; the outer class has no fields.
 */
package com.mall.model;

/**
 * 2D 花纹分类。
 */
public class Image2DHWClassifyEntity {

    public static class DataBean {

        private String goodsName;

        public String getGoodsName() {
            return goodsName;
        }
    }
}
