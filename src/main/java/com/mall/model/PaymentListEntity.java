/*
 * Only the innermost RowsBean holds data: the order id, creation time string, amount and channel
 * code, all read-only.
 */
package com.mall.model;

/**
 * 佣金提现记录。canal 是提现渠道（YE 余额、WXYE 微信、ZFB 支付宝）。
 */
public class PaymentListEntity {

    public static class DataBean {

        public static class RowsBean {

            private String rechargingorderid;
            private String createtime;
            private double totalamount;
            /**
             * canal is a plain string code, not an enum, so an unknown channel passes through
             * unchanged.
             */
            private String canal;

            public String getRechargingorderid() {
                return rechargingorderid;
            }

            public String getCreatetime() {
                return createtime;
            }

            public double getTotalamount() {
                return totalamount;
            }

            public String getCanal() {
                return canal;
            }
        }
    }
}
