/*
 * Holds msg and data, where data is a list of entries that each carry only a tag name string; both
 * are read-only.
 */
package com.mall.model;

import java.util.List;

/**
 * 注册应答：提示信息和新账号的推送标签。
 */
public class RegisterEntity {

    private String msg;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String tagname;

        public String getTagname() {
            return tagname;
        }
    }
}
