/*
 * Models a parsed response whose data object carries an integer total and a list of entries, each
 * holding a scene name, image, URL and first scene id as strings, all read through getters.
 */
package com.mall.model;

import java.util.List;

/**
 * VR 展厅分页列表应答。
 */
public class VRListEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Field names copy the snake_case JSON keys because a field-name-based parser such as the Gson
     * in CustomHttpListener matches keys to fields by name. A renamed field would stay null or 0.
     */
    public static class DataBean {

        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String scene_name;
            private String scene_img;
            private String vr_url;
            private String first_scene_id;

            public String getScene_name() {
                return scene_name;
            }

            public String getScene_img() {
                return scene_img;
            }

            public String getVr_url() {
                return vr_url;
            }

            public String getFirst_scene_id() {
                return first_scene_id;
            }
        }
    }
}
