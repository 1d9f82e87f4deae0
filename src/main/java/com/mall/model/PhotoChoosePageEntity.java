/*
 * Unlike the parsed entities, this one is built by the client through its constructor, which sets
 * all three fields. Only checked can change afterwards.
 */
package com.mall.model;

/**
 * 相册选图页的一张图片：地址、标题和是否勾选（只在客户端使用）。
 */
public class PhotoChoosePageEntity {

    /**
     * The url and title are set once in the constructor; neither has a setter.
     */
    private String page_url;
    private String page_title;
    private boolean checked;

    public PhotoChoosePageEntity(String page_url, String page_title, boolean checked) {
        this.page_url = page_url;
        this.page_title = page_title;
        this.checked = checked;
    }

    public String getPage_url() {
        return page_url;
    }

    public String getPage_title() {
        return page_title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
