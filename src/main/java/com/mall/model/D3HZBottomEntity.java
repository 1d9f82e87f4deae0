/*
 * An immutable holder built in one constructor call from three Strings; with no setters, changing
 * a face means creating a new instance.
 */
package com.mall.model;

/**
 * 3D 绘制页底部的一个面：标题、图片和遮挡图。
 */
public class D3HZBottomEntity {

    private String title;
    private String img;
    private String zhedang_img;

    public D3HZBottomEntity(String title, String img, String zhedang_img) {
        this.title = title;
        this.img = img;
        this.zhedang_img = zhedang_img;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getZhedang_img() {
        return zhedang_img;
    }
}
