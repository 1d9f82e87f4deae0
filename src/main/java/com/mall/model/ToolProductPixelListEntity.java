/*
 * Maps image-search results as a bare array that reuses the product list's item type.
 */
package com.mall.model;

import java.util.List;

/**
 * 以图识物应答：相似商品列表，元素与商品列表同形。
 */
public class ToolProductPixelListEntity {

    private List<ToolProductListEntity.DataBean.ListBean> data;

    public List<ToolProductListEntity.DataBean.ListBean> getData() {
        return data;
    }
}
