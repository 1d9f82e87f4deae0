/*
 * Only the nested DataBean carries data: two read-only strings, the time and the station text,
 * both kept as raw strings.
 */
package com.mall.model;

/**
 * 一条物流轨迹：时间和站点描述（描述里的手机号可点击）。
 */
public class LogisticsEntity {

    public static class DataBean {

        private String acceptTime;
        private String acceptStation;

        public String getAcceptTime() {
            return acceptTime;
        }

        public String getAcceptStation() {
            return acceptStation;
        }
    }
}
