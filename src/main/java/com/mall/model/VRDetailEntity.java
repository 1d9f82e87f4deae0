/*
 * Maps a VR showroom detail under data: a flag, a list of scenes and a list of goods placed in
 * those scenes. Scenes hold a string id, target, name and image. Goods add an id, name, picture
 * and price to three coordinates. Everything is read-only.
 */
package com.mall.model;

import java.util.List;

/**
 * VR 展厅详情应答：场景列表、场景内商品（带三维坐标）和是否提供语音客服。
 */
public class VRDetailEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * False when the response omits it, since boolean fields default to false.
         */
        private boolean flag_customer;
        private List<SceneListBean> sceneList;
        /**
         * Nothing here links a goods entry to a scene; only coordinates are given.
         */
        private List<GoodsListBean> goodsList;

        public boolean isFlag_customer() {
            return flag_customer;
        }

        public List<SceneListBean> getSceneList() {
            return sceneList;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public static class SceneListBean {

            /**
             * A string id, unlike the int goods ids below.
             */
            private String scene_id;
            private String scene_target;
            private String scene_name;
            private String scene_img;

            public String getScene_id() {
                return scene_id;
            }

            public String getScene_target() {
                return scene_target;
            }

            public String getScene_name() {
                return scene_name;
            }

            public String getScene_img() {
                return scene_img;
            }
        }

        public static class GoodsListBean {

            private int goodsId;
            private String goodsname;
            private String pictureurl;
            private double price;
            /**
             * Coordinates arrive as strings, so they must be parsed before use and a missing or
             * malformed value handled, e.g. "1.5" becomes 1.5f.
             */
            private String position_x;
            private String position_y;
            private String position_z;

            public int getGoodsId() {
                return goodsId;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public String getPictureurl() {
                return pictureurl;
            }

            public double getPrice() {
                return price;
            }

            public String getPosition_x() {
                return position_x;
            }

            public String getPosition_y() {
                return position_y;
            }

            public String getPosition_z() {
                return position_z;
            }
        }
    }
}
