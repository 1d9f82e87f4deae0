/*
 * Request for a 2D image built from a scene and a list of material entries, each with ids, a URL,
 * light, size and x/y coordinates. Its toString packs the request into one compact key. That key
 * holds only the scene id and six per-entry fields, so type, name, sceneUrl and materialUrl have
 * no effect on it.
 */
package com.mall.model;

import java.util.List;

public class Image2DgetImageRequestEntity {
    private String type;
    private String name;
    private int sceneId;
    private String sceneUrl;
    private List<MaterialQcListBean> materialQcList;


    //场景ID_元素ID1-元素ID2-元素ID3-元素ID4..._材质ID1-材质ID2-材质ID3-材质ID4..._亮度1-亮度2-亮度3-亮度4..._比例1-比例2-比例3-比例4..._X坐标1-X坐标2-X坐标3-X坐标4..._Y坐标1-Y坐标2-Y坐标3-Y坐标4...
    @Override
    public String toString() {
        // A null or empty list returns "" at once, so the scene id is not written either.
        if (materialQcList == null || materialQcList.size() == 0) {
            return "";
        }

        // For each of the six fields, one pass appends each entry's value and adds '-' after every
        // value except the last. The groups keep the list order, so index i lines up across all
        // groups.
        int size = materialQcList.size();
        String goodsitemPIds = "";
        String materialIds = "";
        String lights = "";
        String sizes = "";
        String xs = "";
        String ys = "";

        for (int i = 0; i < size; i++) {

            // size == i + 1 is true only on the last entry, which is how the trailing '-' is left
            // off; a one-entry list gives values with no '-' at all.
            if (size == i + 1) {
                goodsitemPIds += materialQcList.get(i).getGoodsitemPId();
            } else {
                goodsitemPIds += materialQcList.get(i).getGoodsitemPId() + "-";
            }

            if (size == i + 1) {
                materialIds += materialQcList.get(i).getMaterialId();
            } else {
                materialIds += materialQcList.get(i).getMaterialId() + "-";
            }

            if (size == i + 1) {
                lights += materialQcList.get(i).getLight();
            } else {
                lights += materialQcList.get(i).getLight() + "-";
            }

            if (size == i + 1) {
                sizes += materialQcList.get(i).getSize();
            } else {
                sizes += materialQcList.get(i).getSize() + "-";
            }

            if (size == i + 1) {
                xs += materialQcList.get(i).getX();
            } else {
                xs += materialQcList.get(i).getX() + "-";
            }

            if (size == i + 1) {
                ys += materialQcList.get(i).getY();
            } else {
                ys += materialQcList.get(i).getY() + "-";
            }

        }

        // Example: scene id 9 and two entries with goodsitemPId 3 and 7, materialId 11 and 12,
        // default light and size 5, x 10 and 20, and y 30 and 40 give
        // "9_3-7_11-12_5-5_5-5_10-20_30-40".
        return getSceneId() + "_" + goodsitemPIds + "_" + materialIds + "_" + lights + "_"
                + sizes + "_" + xs + "_" + ys;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSceneId() {
        return sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneUrl() {
        return sceneUrl;
    }

    public void setSceneUrl(String sceneUrl) {
        this.sceneUrl = sceneUrl;
    }

    public List<MaterialQcListBean> getMaterialQcList() {
        return materialQcList;
    }

    public void setMaterialQcList(List<MaterialQcListBean> materialQcList) {
        this.materialQcList = materialQcList;
    }

    /**
     * One material entry in the request. light and size start at 5, while x, y and the two ids
     * start at 0.
     */
    public static class MaterialQcListBean {

        private int materialId;
        private String materialUrl;
        private int light = 5;
        private int size = 5;
        private int x;
        private int y;

        public int getGoodsitemPId() {
            return goodsitemPId;
        }

        public void setGoodsitemPId(int goodsitemPId) {
            this.goodsitemPId = goodsitemPId;
        }

        /**
         * Declared after its accessors, and starts at 0 unless setGoodsitemPId runs.
         */
        private int goodsitemPId;

        public int getLight() {
            return light;
        }

        public void setLight(int light) {
            this.light = light;
        }

        public int getMaterialId() {
            return materialId;
        }

        public void setMaterialId(int materialId) {
            this.materialId = materialId;
        }

        public String getMaterialUrl() {
            return materialUrl;
        }

        public void setMaterialUrl(String materialUrl) {
            this.materialUrl = materialUrl;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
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
    }


}
