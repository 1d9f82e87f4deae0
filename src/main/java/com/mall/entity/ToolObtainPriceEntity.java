/*
 * Mutable holder for shop, product, style and mode ids, a list of process ids, a list of
 * positions, sizes and several mode flags. Both lists start empty rather than null. The type field
 * starts at -1, and rope and open_mode start at 1. Sizes such as width, height, the corner widths
 * and fold_multiple are kept as strings, so any parsing happens where they are read.
 */
package com.mall.entity;

import java.util.ArrayList;
import java.util.List;

public class ToolObtainPriceEntity {

    private String width_corner_right;

    public String getWidth_corner_right() {
        return width_corner_right;
    }

    public void setWidth_corner_right(String width_corner_right) {
        this.width_corner_right = width_corner_right;
    }

    public String getWidth_corner_left() {
        return width_corner_left;
    }

    public void setWidth_corner_left(String width_corner_left) {
        this.width_corner_left = width_corner_left;
    }

    private String width_corner_left;

    /**
     * Starts at -1 rather than the int default 0, so an unset type reads as -1.
     */
    private int type = -1;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;

    }

    /**
     * Starts at 1; open_mode below shares the same default.
     */
    private int rope = 1;

    public int getRope() {
        return rope;
    }

    public void setRope(int rope) {
        this.rope = rope;
    }

    /**
     * 备注
     */
    private String remarks;

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * 店铺ID
     */
    private int shop_id;

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    /**
     * 产品ID
     */
    private int product_id;

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    /**
     * 工艺IDS
     */
    private List<Integer> complex_list = new ArrayList<>();

    /**
     * Returns the live list, so adding ids to the result changes this object; after
     * setComplex_list(null) it returns null.
     */
    public List<Integer> getComplex_list() {
        return complex_list;
    }

    public void setComplex_list(List<Integer> complex_list) {
        this.complex_list = complex_list;
    }

    /**
     * 样式ID
     */
    private int style_id;

    public int getStyle_id() {
        return style_id;
    }

    public void setStyle_id(int style_id) {
        this.style_id = style_id;
    }

    private String installation_position;

    public String getInstallation_position() {
        return installation_position;
    }

    public void setInstallation_position(String installation_position) {
        this.installation_position = installation_position;
    }

    /**
     * 位置
     */
    private List<ToolCommitPositionEntity> position_list = new ArrayList<>();

    /**
     * Returns the stored list itself, which starts as an empty ArrayList, so callers may append
     * positions directly.
     */
    public List<ToolCommitPositionEntity> getPosition_list() {
        return position_list;
    }

    public void setPosition_list(List<ToolCommitPositionEntity> position_list) {
        this.position_list = position_list;
    }

    /**
     * 产品宽
     */
    private String width;

    /**
     * Returns the text as set, or null, with no numeric check; callers convert it to a number
     * themselves.
     */
    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    /**
     * 产品高
     */
    private String height;

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    private int open_mode = 1;

    public int getOpen_mode() {
        return open_mode;
    }

    public void setOpen_mode(int open_mode) {
        this.open_mode = open_mode;
    }

    /**
     * 折叠倍数
     */
    private String fold_multiple;

    /**
     * Held as a string like width and height; null until set.
     */
    public String getFold_multiple() {
        return fold_multiple;
    }

    public void setFold_multiple(String fold_multiple) {
        this.fold_multiple = fold_multiple;
    }

    /**
     * Primitive id, so 0 when never set.
     */
    private int mode_id;

    public int getMode_id() {
        return mode_id;
    }

    public void setMode_id(int mode_id) {
        this.mode_id = mode_id;
    }
}
