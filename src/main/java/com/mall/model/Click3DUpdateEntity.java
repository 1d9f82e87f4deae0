/*
 * Carries one 3D scheme as a single mutable object: a picture id, image and page URLs, one string
 * for each of the six faces, and a list of material entries. Fields are filled through setters and
 * read back through getters, with two exceptions: name can be set but not read here, and html_url
 * can be read but not set, so it keeps whatever it held when the object was built.
 */
package com.mall.model;

import java.util.List;

/**
 * 3D 方案更新事件，也作为保存 3D 方案的请求体：渲染图、六个面的图、方案名和各面用到的材质。
 */
public class Click3DUpdateEntity {

    private String name;
    /**
     * The picture id is kept here and again on each material entry; nothing links them, so
     * changing one leaves the others as they were.
     */
    private int pictureid;
    private String img_url;
    private String html_url;
    private String front;
    private String behind;
    private String left;
    private String right;
    private String top;
    private String bottom;
    private List<Dmklpicture3dprocessBean> dmklpicture3dprocess;

    public void setName(String name) {
        this.name = name;
    }

    public int getPictureid() {
        return pictureid;
    }

    public void setPictureid(int pictureid) {
        this.pictureid = pictureid;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getHtml_url() {
        return html_url;
    }

    public String getFront() {
        return front;
    }

    public void setFront(String front) {
        this.front = front;
    }

    public String getBehind() {
        return behind;
    }

    public void setBehind(String behind) {
        this.behind = behind;
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getBottom() {
        return bottom;
    }

    public void setBottom(String bottom) {
        this.bottom = bottom;
    }

    public List<Dmklpicture3dprocessBean> getDmklpicture3dprocess() {
        return dmklpicture3dprocess;
    }

    /**
     * Stores the list passed in, not a copy, so later changes to that list show up in this object.
     */
    public void setDmklpicture3dprocess(List<Dmklpicture3dprocessBean> dmklpicture3dprocess) {
        this.dmklpicture3dprocess = dmklpicture3dprocess;
    }

    public static class Dmklpicture3dprocessBean {

        private int type;
        private int pictureid;
        private int materialid;
        private int flowermapid;
        private int light;
        private int size;
        private int x;
        private int y;

        /**
         * type is the only field of a material entry that can be read back; the rest have setters
         * only.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setPictureid(int pictureid) {
            this.pictureid = pictureid;
        }

        public void setMaterialid(int materialid) {
            this.materialid = materialid;
        }

        public void setFlowermapid(int flowermapid) {
            this.flowermapid = flowermapid;
        }

        public void setLight(int light) {
            this.light = light;
        }

        public void setSize(int size) {
            this.size = size;
        }

        /**
         * Positions, size and light are ints, so a float must be converted first, and a cast drops
         * the fraction, e.g. (int) 12.7 gives 12.
         */
        public void setX(int x) {
            this.x = x;
        }

        public void setY(int y) {
            this.y = y;
        }
    }
}
