/*
 * Two pay-page constants, each pairing an Integer type code with a display title; getPageTitle
 * maps a code back to its constant by scanning values().
 */
package com.mall.base;

public enum PayPageEnum {
    PAY_PAGE_1(1, "快速下单支付"),
    PAY_PAGE_2(2, "补拍下单支付");

    private Integer type;
    private String title;

    PayPageEnum(Integer type, String title) {
        this.type = type;
        this.title = title;
    }

    /**
     * Uses equals, so 2 returns PAY_PAGE_2, an unknown code such as 3 returns null, and a null
     * argument throws NullPointerException.
     */
    public static PayPageEnum getPageTitle(Integer integer) {
        for (PayPageEnum ppe : values()) {
            if (integer.equals(ppe.getType())) {
                return ppe;
            }
        }
        return null;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
