/*
 * Nests one user's profile values in DataBean; every field has a getter only.
 */
package com.mall.model;

/**
 * 个人中心统计应答：服务地址、头像、手机号、剩余渲染张数、账号有效期。
 */
public class AiUserDataEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Both addresses are plain strings; nothing here checks their format.
         */
        private String ws_request_address;
        private String img_request_address;
        private String user_head;
        private String user_phone;
        /**
         * An int, so a missing count reads 0, the same as none left.
         */
        private int surplus_render_quantity;
        /**
         * Kept as a string; no date parsing happens here.
         */
        private String account_validity;

        public String getWs_request_address() {
            return ws_request_address;
        }

        public String getImg_request_address() {
            return img_request_address;
        }

        public String getUser_head() {
            return user_head;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public int getSurplus_render_quantity() {
            return surplus_render_quantity;
        }

        public String getAccount_validity() {
            return account_validity;
        }
    }
}
