/*
 * Holds the reply for one brand activity in a single nested data object; every field has a getter
 * and none has a setter, so code reads the image, price, title, deadline, remaining time, status
 * and detail but never changes them.
 */
package com.mall.model;

/**
 * 品牌活动详情应答。
 */
public class BrandActivityDetailEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String activity_img;
        /**
         * activity_price and status are boxed, so a missing value stays null and unboxing it
         * throws NullPointerException; surplus_time is a primitive long and reads 0 instead.
         */
        private Double activity_price;
        private String activity_title;
        private String deadline_time;
        private long surplus_time;
        private String status_name;
        private Integer status;
        private String activity_detail;

        public String getActivity_img() {
            return activity_img;
        }

        public Double getActivity_price() {
            return activity_price;
        }

        public String getActivity_title() {
            return activity_title;
        }

        public String getDeadline_time() {
            return deadline_time;
        }

        public long getSurplus_time() {
            return surplus_time;
        }

        public String getStatus_name() {
            return status_name;
        }

        public Integer getStatus() {
            return status;
        }

        public String getActivity_detail() {
            return activity_detail;
        }
    }
}
