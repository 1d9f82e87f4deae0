/*
 * Wraps one web address under data, read through getWeb_url(); it is null if the response omits
 * it.
 */
package com.mall.model;

/**
 * 库存页面地址应答。
 */
public class ToolShopInventoryEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String web_url;

        public String getWeb_url() {
            return web_url;
        }
    }
}
