/*
 * A mutable pair of Strings with a getter and setter each, so a caller can create an empty entry
 * and fill in the image and description later.
 */
package com.mall.model;

/**
 * 需求表里的一张现场图片及其描述。
 */
public class DemandImageEntity {

    private String scene_img;
    private String scene_describe;

    public String getScene_img() {
        return scene_img;
    }

    public void setScene_img(String scene_img) {
        this.scene_img = scene_img;
    }

    public String getScene_describe() {
        return scene_describe;
    }

    public void setScene_describe(String scene_describe) {
        this.scene_describe = scene_describe;
    }
}
