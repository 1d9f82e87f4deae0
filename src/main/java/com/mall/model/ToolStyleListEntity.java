/*
 * Maps the style list as a bare data array, where each style has an id, a title and a list of
 * positions. Positions are the one mutable part: after loading, the client can write a chosen
 * model's id, title and image onto a position and switch its two flags. The position type is
 * shared with the product detail response.
 */
package com.mall.model;

import java.util.List;

/**
 * 款式列表应答：每个款式带它的位置（帘身用料）列表。
 */
public class ToolStyleListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int style_id;
        private String style_title;
        private List<PositionListBean> position_list;

        public int getStyle_id() {
            return style_id;
        }

        public String getStyle_title() {
            return style_title;
        }

        public List<PositionListBean> getPosition_list() {
            return position_list;
        }

        /**
         * 款式下的一个位置。型号 id、名称、图片在客户端选择型号后回写；
         * show_del、flag_update 服务端不下发时默认为 true（可删除、可改型号），定制商品的位置会被设为 false。
         */
        public static class PositionListBean {

            private int position_id;
            private String position_title;
            /**
             * Zero until a model is chosen or sent, since int fields default to 0.
             */
            private int model_id;
            private String model_title;
            private String model_img;
            /**
             * These initialisers run only if the object is created through its implicit no-arg
             * constructor; a response value, when present, then overwrites them.
             */
            private boolean show_del = true;
            private boolean flag_update = true;

            public int getPosition_id() {
                return position_id;
            }

            public String getPosition_title() {
                return position_title;
            }

            public int getModel_id() {
                return model_id;
            }

            /**
             * The three model setters are independent, so set the id, title and image together to
             * keep them consistent.
             */
            public void setModel_id(int model_id) {
                this.model_id = model_id;
            }

            public String getModel_title() {
                return model_title;
            }

            public void setModel_title(String model_title) {
                this.model_title = model_title;
            }

            public String getModel_img() {
                return model_img;
            }

            public void setModel_img(String model_img) {
                this.model_img = model_img;
            }

            public boolean isShow_del() {
                return show_del;
            }

            public void setShow_del(boolean show_del) {
                this.show_del = show_del;
            }

            public boolean isFlag_update() {
                return flag_update;
            }

            public void setFlag_update(boolean flag_update) {
                this.flag_update = flag_update;
            }
        }
    }
}
