/*
 * Maps a sample-book list whose data is a bare array. Each element carries an id, a title and a
 * time string, and all three are read-only.
 */
package com.mall.model;

import java.util.List;

/**
 * 样册列表应答。
 */
public class SampleListEntity {

    /**
     * Stays null unless the response supplies it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int sample_id;
        private String sample_title;
        private String sample_time;

        public int getSample_id() {
            return sample_id;
        }

        public String getSample_title() {
            return sample_title;
        }

        public String getSample_time() {
            return sample_time;
        }
    }
}
