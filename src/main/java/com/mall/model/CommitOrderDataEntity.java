/*
 * Wraps the order reply's data as a primitive long, which reads 0 when never set.
 */
package com.mall.model;

/**
 * 提交订单应答：支付截止时间。
 */
public class CommitOrderDataEntity {

    private long data;

    public long getData() {
        return data;
    }
}
