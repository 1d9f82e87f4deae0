/*
 * getData() stays null when data is absent, so read balance only after checking it.
 */
package com.mall.model;

/**
 * 创意金余额应答。
 */
public class DesignerWalletEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String balance;

        public String getBalance() {
            return balance;
        }
    }
}
