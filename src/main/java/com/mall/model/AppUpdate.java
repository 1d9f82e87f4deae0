/*
 * Nests the version details in DataBean; all fields have getters only.
 */
package com.mall.model;

/**
 * 当前版本查询应答。updatestatus：0 不更新，2 强制更新，其他为可选更新。
 */
public class AppUpdate {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int, so a missing status reads 0 and counts as no update under the rule above.
         */
        private int updatestatus;
        /**
         * An Integer, so a missing code is null, and unboxing it into an int would throw
         * NullPointerException.
         */
        private Integer appversioncode;
        private String appversionname;
        private String downloadurl;
        private String modifycontent;
        private String title;

        public int getUpdatestatus() {
            return updatestatus;
        }

        public Integer getAppversioncode() {
            return appversioncode;
        }

        public String getAppversionname() {
            return appversionname;
        }

        public String getDownloadurl() {
            return downloadurl;
        }

        public String getModifycontent() {
            return modifycontent;
        }

        public String getTitle() {
            return title;
        }
    }
}
