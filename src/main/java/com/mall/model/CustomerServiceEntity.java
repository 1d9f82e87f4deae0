/*
 * Carries a list of DataBean entries, each pairing a service name with a phone number kept as a
 * String, so leading zeros and separators are kept.
 */
package com.mall.model;

import java.util.List;

/**
 * 客服中心应答：客服名称和电话列表。
 */
public class CustomerServiceEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
