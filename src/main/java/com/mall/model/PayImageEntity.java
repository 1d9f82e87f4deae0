/*
 * Only the nested DataBean carries data: an icon address and a title, both read-only strings.
 */
package com.mall.model;

/**
 * 一种支付方式的图标和名称。
 */
public class PayImageEntity {

    public static class DataBean {

        private String pay_image;
        private String pay_title;

        public String getPay_image() {
            return pay_image;
        }

        public String getPay_title() {
            return pay_title;
        }
    }
}
