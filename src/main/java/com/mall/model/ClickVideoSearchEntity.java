/*
 * Event whose search keyword is set once by the constructor and read through getKeyword.
 */
package com.mall.model;

/**
 * 视频搜索事件，带搜索关键字。
 */
public class ClickVideoSearchEntity {

    private String keyword;

    public ClickVideoSearchEntity(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
