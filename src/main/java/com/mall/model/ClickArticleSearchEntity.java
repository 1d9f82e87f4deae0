/*
 * Event object whose keyword is fixed in the constructor and afterwards only read through
 * getKeyword.
 */
package com.mall.model;

/**
 * 文章搜索事件，带搜索关键字。
 */
public class ClickArticleSearchEntity {

    private String keyword;

    public ClickArticleSearchEntity(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
