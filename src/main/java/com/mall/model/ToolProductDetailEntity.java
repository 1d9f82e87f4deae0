/*
 * Maps a product's detail under data: its style with that style's positions, a product direction
 * string and a default valance model. Positions reuse ToolStyleListEntity's PositionListBean, so
 * they carry the same client-writable model fields and editable flags.
 */
package com.mall.model;

import java.util.List;

/**
 * 产品详情应答：款式（含位置列表）、产品方向和默认帘头型号。
 */
public class ToolProductDetailEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private StyleInfoBean style_info;
        /**
         * Kept as the raw string; its values are not interpreted here.
         */
        private String product_direction;
        /**
         * A single model, typed as ModelListBean even though it is not a list. It is null when the
         * response leaves it out.
         */
        private ModelListBean valance_info;

        public StyleInfoBean getStyle_info() {
            return style_info;
        }

        public String getProduct_direction() {
            return product_direction;
        }

        public ModelListBean getValance_info() {
            return valance_info;
        }

        public static class StyleInfoBean {

            private int style_id;
            private String style_title;
            private List<ToolStyleListEntity.DataBean.PositionListBean> position_list;

            public int getStyle_id() {
                return style_id;
            }

            public String getStyle_title() {
                return style_title;
            }

            public List<ToolStyleListEntity.DataBean.PositionListBean> getPosition_list() {
                return position_list;
            }
        }

        /**
         * 一个型号：id、名称和图片。
         */
        public static class ModelListBean {

            private int model_id;
            private String model_title;
            private String model_img;

            public int getModel_id() {
                return model_id;
            }

            public String getModel_title() {
                return model_title;
            }

            public String getModel_img() {
                return model_img;
            }
        }
    }
}
