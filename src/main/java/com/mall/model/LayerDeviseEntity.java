/*
 * Serializable record of one design layer: an id, a history flag, a display title, a float array
 * of placement values and a SetPolyToPolyDevise helper. Serialization stores everything except the
 * helper, so a restored object must have setPoly called again.
 */
package com.mall.model;

import com.mall.utils.SetPolyToPolyDevise;

import java.io.Serializable;

public class LayerDeviseEntity implements Serializable{

    private int id;
    private boolean isold;//是否是历史设计
    private String show_title;
    /**
     * Marked transient, so it is skipped when serialized and comes back null after
     * deserialization.
     */
    private transient SetPolyToPolyDevise poly;
    /**
     * Serialized with the object; the getter and setter hand over the array itself, so edits made
     * through either side change this entity.
     */
    private float[] place;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isIsold() {
        return isold;
    }

    public void setIsold(boolean isold) {
        this.isold = isold;
    }

    public SetPolyToPolyDevise getPoly() {
        return poly;
    }

    public void setPoly(SetPolyToPolyDevise poly) {
        this.poly = poly;
    }

    public float[] getPlace() {
        return place;
    }

    public void setPlace(float[] place) {
        this.place = place;
    }

    public String getShow_title() {
        return show_title;
    }

    public void setShow_title(String show_title) {
        this.show_title = show_title;
    }

}
