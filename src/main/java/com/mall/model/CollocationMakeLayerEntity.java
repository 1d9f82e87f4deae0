/*
 * Mutable state for one layer: its bitmap, the title and image of the checked choice, an icon
 * flag, and scale values for transparency, width and height. It also holds a render flag, a
 * SetPolyToPolyReset helper, a scene URL, and a list of Image2DSourceEntity beans with a position
 * number. The class does no work of its own, so every value is read and written through its
 * getters and setters.
 */
package com.mall.model;

import android.graphics.Bitmap;

import com.mall.utils.SetPolyToPolyReset;

import java.util.ArrayList;
import java.util.List;

public class CollocationMakeLayerEntity {

    private Bitmap bitmap;
    private String check_title;
    private String check_img;
    private boolean show_icon;
    /**
     * Starts at 255, and the width and height scales below each start at 50, until their setters
     * replace them.
     */
    private int scale_touming = 255;
    private int scale_width = 50;
    private int scale_height = 50;
    /**
     * Starts false until setIs_render changes it.
     */
    private boolean is_render;
    /**
     * Stays null until setPoly supplies a helper, so callers must set it before using it.
     */
    private SetPolyToPolyReset poly;

    public String getScene_url() {
        return scene_url;
    }

    public void setScene_url(String scene_url) {
        this.scene_url = scene_url;
    }

    /**
     * Declared below its accessors, and like them it starts null.
     */
    private String scene_url;

    public int getAddress_position() {
        return address_position;
    }

    public void setAddress_position(int address_position) {
        this.address_position = address_position;
    }

    /**
     * Starts at 0, and nothing in this class checks it against the size of list_address.
     */
    private int address_position = 0;

    public List<Image2DSourceEntity.DataBean> getList_address() {
        return list_address;
    }

    public void setList_address(List<Image2DSourceEntity.DataBean> list_address) {
        this.list_address = list_address;
    }

    /**
     * Package-private and starts as an empty ArrayList, so getList_address returns a non-null list
     * unless setList_address is passed null. The setter stores the caller's list itself, so later
     * changes the caller makes to that list show here too.
     */
    List<Image2DSourceEntity.DataBean> list_address = new ArrayList<>();

    public boolean isIs_render() {
        return is_render;
    }

    public void setIs_render(boolean is_render) {
        this.is_render = is_render;
    }

    public SetPolyToPolyReset getPoly() {
        return poly;
    }

    public void setPoly(SetPolyToPolyReset poly) {
        this.poly = poly;
    }

    public String getCheck_img() {
        return check_img;
    }

    public void setCheck_img(String check_img) {
        this.check_img = check_img;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getCheck_title() {
        return check_title;
    }

    public void setCheck_title(String check_title) {
        this.check_title = check_title;
    }

    public boolean isShow_icon() {
        return show_icon;
    }

    public void setShow_icon(boolean show_icon) {
        this.show_icon = show_icon;
    }

    public int getScale_touming() {
        return scale_touming;
    }

    public void setScale_touming(int scale_touming) {
        this.scale_touming = scale_touming;
    }

    public int getScale_width() {
        return scale_width;
    }

    public void setScale_width(int scale_width) {
        this.scale_width = scale_width;
    }

    public int getScale_height() {
        return scale_height;
    }

    public void setScale_height(int scale_height) {
        this.scale_height = scale_height;
    }
}
