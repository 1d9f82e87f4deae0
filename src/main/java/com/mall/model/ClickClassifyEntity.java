/*
 * Carries a category id as a String fixed at construction; no getter reads it here.
 */
package com.mall.model;

/**
 * 跳到商品分类页的事件，带分类 id。
 */
public class ClickClassifyEntity {

    private String allgoodsid;

    public ClickClassifyEntity(String allgoodsid) {
        this.allgoodsid = allgoodsid;
    }
}
