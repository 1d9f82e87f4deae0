/*
 * Models a parsed response whose data is a list of groups. Each group has a paytime string, a show
 * flag and a list of orders, and each order carries content, a double amount and its own paytime.
 */
package com.mall.model;

import java.util.List;

/**
 * 钱包明细：按支付时间分组的订单列表。show 控制分组是否展开。
 */
public class walletDetailEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String paytime;
        /**
         * This is the only field with a setter, so a screen can flip it after parsing. When the
         * JSON omits it, every group starts as false.
         */
        private boolean show;
        private List<QbbMallOrderWrasBean> qbbMallOrderWras;

        public String getPaytime() {
            return paytime;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public List<QbbMallOrderWrasBean> getQbbMallOrderWras() {
            return qbbMallOrderWras;
        }

        public static class QbbMallOrderWrasBean {

            private String ordercontent;
            /**
             * The amount is held as a double, so summing with + picks up binary rounding, as in
             * 0.1 + 0.2 giving 0.30000000000000004. DoubleCalculationUtil.add goes through
             * BigDecimal instead.
             */
            private double orderammount;
            private String paytime;

            public String getOrdercontent() {
                return ordercontent;
            }

            public double getOrderammount() {
                return orderammount;
            }

            public String getPaytime() {
                return paytime;
            }
        }
    }
}
