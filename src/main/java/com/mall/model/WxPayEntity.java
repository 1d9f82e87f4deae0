/*
 * Models a payment order response: a msg string plus a data object carrying the app id, partner
 * id, prepay id, package value, nonce, timestamp and sign as strings, all exposed through getters.
 */
package com.mall.model;

/**
 * 微信支付下单应答：data 为调起支付所需参数，不需要支付时为 null。
 */
public class WxPayEntity {

    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    /**
     * Returns null when the response has no data object, so check it before calling any DataBean
     * getter.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
