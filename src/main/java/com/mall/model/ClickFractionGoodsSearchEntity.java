/*
 * Event carrying a search keyword, set once in the constructor and then only read through
 * getKeyword.
 */
package com.mall.model;

/**
 * 积分商品搜索事件，带搜索关键字。
 */
public class ClickFractionGoodsSearchEntity {

    private String keyword;

    public ClickFractionGoodsSearchEntity(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
