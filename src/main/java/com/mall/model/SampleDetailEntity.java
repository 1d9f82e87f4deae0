/*
 * Unwraps to msg and data.sample_html; both strings are read-only and returned exactly as stored.
 */
package com.mall.model;

/**
 * 样册详情应答：提示信息和样册清单的 HTML。
 */
public class SampleDetailEntity {

    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String sample_html;

        public String getSample_html() {
            return sample_html;
        }
    }
}
