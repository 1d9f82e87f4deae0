/*
 * Mutable state for one selectable matrix item: its bitmap, checked title and image, an icon flag,
 * light, transparency, a matrix size and a SetPolyToPolyYJChange helper. The class only stores
 * values, starts them at fixed defaults and does no work of its own.
 */
package com.mall.model;

import android.graphics.Bitmap;

import com.mall.utils.SetPolyToPolyYJChange;

public class MatrixChooseEntity {

    private Bitmap bitmap;
    private String check_title;
    private String check_img;
    private boolean show_icon;
    /**
     * light starts at 128, transparency at 255 and MatrixSize at 1 until their setters change
     * them.
     */
    private int light = 128;
    private int transparency = 255;
    private int MatrixSize = 1;
    /**
     * Null until setPoly is called, so code reading it must handle an item with no helper.
     */
    private SetPolyToPolyYJChange poly;

    public boolean isShow_icon() {
        return show_icon;
    }

    public void setShow_icon(boolean show_icon) {
        this.show_icon = show_icon;
    }

    public SetPolyToPolyYJChange getPoly() {
        return poly;
    }

    public void setPoly(SetPolyToPolyYJChange poly) {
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

    public int getLight() {
        return light;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public int getTransparency() {
        return transparency;
    }

    public void setTransparency(int transparency) {
        this.transparency = transparency;
    }

    public int getMatrixSize() {
        return MatrixSize;
    }

    public void setMatrixSize(int matrixSize) {
        // The field is capitalized and the parameter is not, so this plain assignment needs no
        // this qualifier to reach the field.
        MatrixSize = matrixSize;
    }
}
