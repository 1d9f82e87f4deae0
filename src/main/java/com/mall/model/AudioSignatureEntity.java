/*
 * Nests the room values in DataBean; all fields have getters only.
 */
package com.mall.model;

/**
 * 语音房间签名应答：进入房间所需的应用 id、房间号、用户标识和签名。
 */
public class AudioSignatureEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The three ids are ints, so any missing one reads 0.
         */
        private int app_id;
        private int room_id;
        private int user_id;
        /**
         * Strings stay null when the source leaves them out.
         */
        private String user_sig;
        private String customer_name;

        public int getApp_id() {
            return app_id;
        }

        public int getRoom_id() {
            return room_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getUser_sig() {
            return user_sig;
        }

        public String getCustomer_name() {
            return customer_name;
        }
    }
}
