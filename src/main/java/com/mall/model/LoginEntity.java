/*
 * Maps a login response: msg at the top level, and under data the token, a holder for two long
 * ids, and a list of tag names.
 */
package com.mall.model;

import java.util.List;

/**
 * 选择身份登录应答：token、身份信息和推送标签。
 */
public class LoginEntity {

    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The token is read-only; there is no setter to replace it on this object.
         */
        private String token;
        private QbbDisinfoBean qbbDisinfo;
        /**
         * Each entry in this list wraps a single tag name string.
         */
        private List<QbbTagsBean> qbbTags;

        public String getToken() {
            return token;
        }

        public QbbDisinfoBean getQbbDisinfo() {
            return qbbDisinfo;
        }

        public List<QbbTagsBean> getQbbTags() {
            return qbbTags;
        }

        public static class QbbDisinfoBean {

            /**
             * Both ids are long, so values beyond the int range are kept intact.
             */
            private long companyid;
            private long disinfoid;

            public long getCompanyid() {
                return companyid;
            }

            public long getDisinfoid() {
                return disinfoid;
            }
        }

        public static class QbbTagsBean {

            private String tagname;

            public String getTagname() {
                return tagname;
            }
        }
    }
}
