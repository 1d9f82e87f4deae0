/*
 * Nests two strings in DataBean behind getters; either one stays null when the source leaves it
 * out.
 */
package com.mall.model;

/**
 * 语音房间里对方用户的名字和头像。
 */
public class AudioUserInfoEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String user_name;
        private String head_url;

        public String getUser_name() {
            return user_name;
        }

        public String getHead_url() {
            return head_url;
        }
    }
}
