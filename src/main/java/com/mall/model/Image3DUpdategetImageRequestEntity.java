/*
 * Request for a 3D image update built from a request name and a list of entries, each with an id,
 * a goodsitem id, URLs, light, size and x/y coordinates. Its toString packs these into one compact
 * key, placing the request name second after the ids. type, name, sceneUrl, url and zdyhwurl do
 * not appear in that key.
 */
package com.mall.model;

import java.util.List;

public class Image3DUpdategetImageRequestEntity {

    private String type;
    private String name;
    private String request_name;

    @Override
    public String toString() {
        // A null list and an empty list both give "", checked in two steps so that size() is never
        // called on null.
        if (dmlkPicture3ds == null) {
            return "";
        }
        if (dmlkPicture3ds.size() == 0) {
            return "";
        }
        //id1-id2..._请求名称_元素ID1-元素ID2..._亮度1-亮度2..._比例1-比例2..._X坐标1-X坐标2..._Y坐标1-Y坐标2...

        int size = dmlkPicture3ds.size();
        String ids = "";
        String goodsitemPIds = "";
        String lights = "";
        String sizes = "";
        String xs = "";
        String ys = "";

        // Six values per entry are each joined with '-', in list order. The separator goes after
        // every value except the last, so position i matches across the groups.
        for (int i = 0; i < size; i++) {

            // size == i + 1 is true only on the final entry, so no '-' is left at the end; a
            // single entry gives bare values.
            if (size == i + 1) {
                ids += dmlkPicture3ds.get(i).getId();
            } else {
                ids += dmlkPicture3ds.get(i).getId() + "-";
            }

            if (size == i + 1) {
                goodsitemPIds += dmlkPicture3ds.get(i).getGoodsitemPId();
            } else {
                goodsitemPIds += dmlkPicture3ds.get(i).getGoodsitemPId() + "-";
            }

            if (size == i + 1) {
                lights += dmlkPicture3ds.get(i).getLight();
            } else {
                lights += dmlkPicture3ds.get(i).getLight() + "-";
            }

            if (size == i + 1) {
                sizes += dmlkPicture3ds.get(i).getSize();
            } else {
                sizes += dmlkPicture3ds.get(i).getSize() + "-";
            }

            if (size == i + 1) {
                xs += dmlkPicture3ds.get(i).getX();
            } else {
                xs += dmlkPicture3ds.get(i).getX() + "-";
            }

            if (size == i + 1) {
                ys += dmlkPicture3ds.get(i).getY();
            } else {
                ys += dmlkPicture3ds.get(i).getY() + "-";
            }

        }

        // String concatenation writes a null request_name as "null". Example: request name "r" and
        // two entries with id 4 and 8, goodsitemPId 3 and 7, and defaults light 5, size 1, x 0 and
        // y 0 give "4-8_r_3-7_5-5_1-1_0-0_0-0".
        return ids + "_" + getRequest_name() + "_" + goodsitemPIds + "_" + lights + "_" + sizes + "_" + xs + "_" + ys;
    }

    public String getRequest_name() {
        return request_name;
    }

    public void setRequest_name(String request_name) {
        this.request_name = request_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSceneUrl() {
        return sceneUrl;
    }

    public void setSceneUrl(String sceneUrl) {
        this.sceneUrl = sceneUrl;
    }

    public List<MaterialQcListBean> getDmlkPicture3ds() {
        return dmlkPicture3ds;
    }

    public void setDmlkPicture3ds(List<MaterialQcListBean> dmlkPicture3ds) {
        this.dmlkPicture3ds = dmlkPicture3ds;
    }

    /**
     * Declared after their accessors, and both are null until set.
     */
    private String sceneUrl;
    private List<MaterialQcListBean> dmlkPicture3ds;

    /**
     * One 3D entry. light starts at 5 and size at 1, unlike the 2D entry's size of 5, while x, y
     * and both ids start at 0.
     */
    public static class MaterialQcListBean {

        private int goodsitemPId;
        private int id;
        private String url;
        private String zdyhwurl;
        private int light = 5;
        private int x = 0;
        private int y = 0;
        private int size = 1;
        public String getZdyhwurl() {
            return zdyhwurl;
        }

        public void setZdyhwurl(String zdyhwurl) {
            this.zdyhwurl = zdyhwurl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getLight() {
            return light;
        }

        public void setLight(int light) {
            this.light = light;
        }

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getGoodsitemPId() {
            return goodsitemPId;
        }

        public void setGoodsitemPId(int goodsitemPId) {
            this.goodsitemPId = goodsitemPId;
        }
    }


}
