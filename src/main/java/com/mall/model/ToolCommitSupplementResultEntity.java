/*
 * Wraps the submission result in a data object whose two read-only values come straight from the
 * response.
 */
package com.mall.model;

/**
 * 补库存提交应答：补库存单 id 和应付金额。
 */
public class ToolCommitSupplementResultEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A double, so the amount can carry floating-point rounding.
         */
        private double total_price;
        private int supplement_id;

        public double getTotal_price() {
            return total_price;
        }

        public int getSupplement_id() {
            return supplement_id;
        }
    }
}
