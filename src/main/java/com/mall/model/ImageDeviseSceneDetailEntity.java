/*
 * Unwraps to data.addresslist, a list of saved areas, each with an id and a flat float array.
 */
package com.mall.model;

import java.util.List;

/**
 * 空间划分场景详情应答：已保存的位置列表，每个位置是四个点的 x,y（占图片宽高的比例）。
 */
public class ImageDeviseSceneDetailEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<AddresslistBean> addresslist;

        public List<AddresslistBean> getAddresslist() {
            return addresslist;
        }

        public static class AddresslistBean {

            private int id;
            /**
             * A flat array of four x,y pairs, so eight floats. getAddress hands back this same
             * array, not a copy.
             */
            private float[] address;

            public int getId() {
                return id;
            }

            public float[] getAddress() {
                return address;
            }
        }
    }
}
