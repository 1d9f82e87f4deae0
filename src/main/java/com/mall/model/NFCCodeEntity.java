/*
 * Unwraps to data.code. As a primitive int, code reads as 0 when unset, which falls outside the
 * valid range.
 */
package com.mall.model;

/**
 * 领取 NFC 编号的应答，编号大于 0 才有效。
 */
public class NFCCodeEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int code;

        public int getCode() {
            return code;
        }
    }
}
