package com.mall.base;

/**
 * 支付类型：由支付页面（PayPageEnum：1 快速下单，2 补拍下单）和支付方式（1 余额，2 微信）共同决定，
 * pay_type 是提交给服务器的 type。
 */
public enum PayTypeEnum {
    PAY_TYPE_1(1, 1, 1), // 快速下单余额支付
    PAY_TYPE_2(1, 2, 2), // 快速下单微信支付
    PAY_TYPE_3(2, 1, 3), // 补拍下单余额支付
    PAY_TYPE_4(2, 2, 4); // 补拍下单微信支付

    private int pay_page;
    private int pay_style;
    private int pay_type;

    PayTypeEnum(int pay_page, int pay_style, int pay_type) {
        this.pay_page = pay_page;
        this.pay_style = pay_style;
        this.pay_type = pay_type;
    }

    /**
     * Returns the constant for this page kind and payment method, or null if none match.
     */
    public static PayTypeEnum getPayType(int pay_page, int pay_style) {
        for (PayTypeEnum pte : values()) {
            if (pte.pay_page == pay_page && pte.pay_style == pay_style) {
                return pte;
            }
        }
        return null;
    }

    public int getPay_type() {
        return pay_type;
    }
}
