/*
 * Built with a title and an image; the title is fixed after construction, while setImg replaces
 * the image in place, so every holder of the same instance sees the change.
 */
package com.mall.model;

/**
 * 3D 页面侧边/底部的一个面：标题和当前图片，图片随更新替换。
 */
public class D3HZRightEntity {

    private String title;
    private String img;

    public D3HZRightEntity(String title, String img) {
        this.title = title;
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
