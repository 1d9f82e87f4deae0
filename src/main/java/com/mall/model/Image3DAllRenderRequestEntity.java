/*
 * Request body for a full 3D render: a flower URL, a light value, a size value and an id string,
 * all set through setters. light and size are Integer, so they are null until set.
 */
package com.mall.model;

public class Image3DAllRenderRequestEntity {

    private String flower_url;
    private Integer light;
    private Integer size;
    private String d3_id;

    public String getFlower_url() {
        return flower_url;
    }

    public void setFlower_url(String flower_url) {
        this.flower_url = flower_url;
    }

    public Integer getLight() {
        return light;
    }

    public void setLight(Integer light) {
        this.light = light;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public String getD3_id() {
        return d3_id;
    }

    public void setD3_id(String d3_id) {
        this.d3_id = d3_id;
    }

}
