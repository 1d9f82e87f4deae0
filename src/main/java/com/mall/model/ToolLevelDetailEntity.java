/*
 * Maps the dealer centre header as a single data object with read-only fields.
 */
package com.mall.model;

/**
 * 经销商中心头部：背景图、邀请人数和总提成。
 */
public class ToolLevelDetailEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String background_img;
        private int total_number;
        /**
         * A double amount, unlike total_number, which is an int count.
         */
        private double total_price;

        public String getBackground_img() {
            return background_img;
        }

        public int getTotal_number() {
            return total_number;
        }

        public double getTotal_price() {
            return total_price;
        }
    }
}
