/*
 * Carries a list of RowsBean entries under DataBean, each with goodsId, goodsName, pictureUrl and
 * pictureid.
 */
package com.mall.model;

import java.util.List;

/**
 * 2D 花纹列表应答。
 */
public class Image2DHWEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            /**
             * goodsId and pictureid are separate int ids; an absent value reads as 0, which a
             * caller cannot tell apart from a real id of 0.
             */
            private int goodsId;
            private String goodsName;
            private String pictureUrl;
            private int pictureid;

            public int getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getPictureUrl() {
                return pictureUrl;
            }

            public int getPictureid() {
                return pictureid;
            }
        }
    }
}
