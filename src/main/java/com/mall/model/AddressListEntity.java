/*
 * Wraps a list of address records behind a getter-only data field. Each record has getters only,
 * except check, which also has a setter.
 */
package com.mall.model;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表应答。DataBean 可序列化，用于在页面间传递；check 只在客户端使用。
 */
public class AddressListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Being Serializable lets a record travel in an Intent or Bundle; the outer wrapper is not
     * Serializable.
     */
    public static class DataBean implements Serializable {

        private int addid;
        private String name;
        private String phone;
        private String address;
        private String addressdetail;
        private int mark;
        /**
         * Defaults to false on every new record.
         */
        private boolean check;

        public int getAddid() {
            return addid;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getAddressdetail() {
            return addressdetail;
        }

        public int getMark() {
            return mark;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
