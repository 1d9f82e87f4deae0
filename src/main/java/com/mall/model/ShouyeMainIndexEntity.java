/*
 * Maps the home-page header. data holds a list of banners and at most one advertisement image.
 * Each banner bundles the image to show with a jump type, a jump url and a jump id.
 */
package com.mall.model;

import java.util.List;

/**
 * 首页头部应答：轮播图（带跳转类型、地址和 id）和一张广告图，没有广告时 advertisement 为 null。
 */
public class ShouyeMainIndexEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null rather than empty if the response omits the key.
         */
        private List<BannerListBean> banner_list;
        private AdvertisementBean advertisement;

        public List<BannerListBean> getBanner_list() {
            return banner_list;
        }

        public AdvertisementBean getAdvertisement() {
            return advertisement;
        }

        public static class BannerListBean {

            private String show_img;
            private int jump_type;
            private String jump_url;
            /**
             * Zero when the response leaves it out, since int fields default to 0.
             */
            private int jump_id;

            public String getShow_img() {
                return show_img;
            }

            public int getJump_type() {
                return jump_type;
            }

            public String getJump_url() {
                return jump_url;
            }

            public int getJump_id() {
                return jump_id;
            }
        }

        public static class AdvertisementBean {

            private String show_img;

            public String getShow_img() {
                return show_img;
            }
        }
    }
}
