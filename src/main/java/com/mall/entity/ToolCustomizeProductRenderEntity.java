/*
 * Serializable holder for one fabric's title, image and numeric id plus a position title, all set
 * through plain getters and setters.
 */
package com.mall.entity;

import java.io.Serializable;

public class ToolCustomizeProductRenderEntity implements Serializable {

    /**
     * 面料名称
     */
    private String fabric_title;

    public String getFabric_title() {
        return fabric_title;
    }

    public void setFabric_title(String fabric_title) {
        this.fabric_title = fabric_title;
    }

    public String getFabric_img() {
        return fabric_img;
    }

    public void setFabric_img(String fabric_img) {
        this.fabric_img = fabric_img;
    }

    /**
     * Returns 0 when no id was set, since the field is a primitive int.
     */
    public int getFabric_id() {
        return fabric_id;
    }

    public void setFabric_id(int fabric_id) {
        this.fabric_id = fabric_id;
    }

    /**
     * 面料图片
     */
    private String fabric_img;

    /**
     * 面料ID
     */
    private int fabric_id;

    /**
     * Serialized together with the fabric fields; null until setPosition_title is called.
     */
    private String position_title;

    public String getPosition_title() {
        return position_title;
    }

    public void setPosition_title(String position_title) {
        this.position_title = position_title;
    }
}
