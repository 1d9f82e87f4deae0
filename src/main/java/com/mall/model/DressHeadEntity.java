/*
 * Carries a list of DataBean labels, each pairing a date_time String with a title String; both
 * stay as text, and nothing here parses a date.
 */
package com.mall.model;

import java.util.List;

/**
 * 穿衣指南的日期标签应答。
 */
public class DressHeadEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String date_time;
        private String date_time_title;

        public String getDate_time() {
            return date_time;
        }

        public String getDate_time_title() {
            return date_time_title;
        }
    }
}
