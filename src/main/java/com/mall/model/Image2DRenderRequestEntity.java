/*
 * Request body for a 2D render: a scene URL plus a list of entries, each holding a material URL, a
 * flower URL, a light value and a size value. Everything is set through setters, and nothing is
 * checked or derived here.
 */
package com.mall.model;

import java.util.List;

public class Image2DRenderRequestEntity {

/**
 * The light and size fields are Integer rather than int, so they are null until set, and unboxing
 * them unchecked would throw.
 */
static public class ListBeansBean {

    private String material_url;
    private String flower_url;
    private Integer light;
    private Integer size;

    public String getMaterial_url() {
        return material_url;
    }

    public void setMaterial_url(String material_url) {
        this.material_url = material_url;
    }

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
}
    private String scene_url;
    /**
     * Null until setListBeans is called, since there is no initializer.
     */
    private List<ListBeansBean> listBeans;

    public String getScene_url() {
        return scene_url;
    }

    public void setScene_url(String scene_url) {
        this.scene_url = scene_url;
    }

    public List<ListBeansBean> getListBeans() {
        return listBeans;
    }

    public void setListBeans(List<ListBeansBean> listBeans) {
        this.listBeans = listBeans;
    }


}
