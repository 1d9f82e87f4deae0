/*
 * Describes one color by name, value, style and meaning, plus selection, scroll and rotation
 * state; name and value also have setters, so an item can be built in code.
 */
package com.mall.model;

/**
 * 一种颜色：编号名、十六进制色值、风格和含义；check、scroll、rotation 只在客户端使用。
 */
public class ColorItemEntity {

    private String name;
    /**
     * A hex string such as #FF0000 can be turned into an int with
     * android.graphics.Color.parseColor, which throws IllegalArgumentException on text it cannot
     * read.
     */
    private String value;
    private String style;
    private String meaning;
    private boolean check;
    /**
     * scroll and rotation start at 0, and nothing here limits their range.
     */
    private int scroll;
    private int rotation;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getStyle() {
        return style;
    }

    public String getMeaning() {
        return meaning;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getScroll() {
        return scroll;
    }

    public void setScroll(int scroll) {
        this.scroll = scroll;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
