/*
 * Carries a message and a list of DataBean entries, each with a String disinfoid, an int
 * disableflag and a company name.
 */
package com.mall.model;

import java.util.List;

/**
 * 手机号密码登录应答：该手机号下的身份列表。disableflag：1 尚未审核通过，-1 已注销。
 */
public class CompanyListEntity {

    private String msg;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String disinfoid;
        /**
         * An int, so an absent value reads as 0, which is neither of the two flagged states.
         */
        private int disableflag;
        private String companyname;

        public String getDisinfoid() {
            return disinfoid;
        }

        public int getDisableflag() {
            return disableflag;
        }

        public String getCompanyname() {
            return companyname;
        }
    }
}
