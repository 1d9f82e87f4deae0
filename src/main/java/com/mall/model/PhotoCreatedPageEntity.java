/*
 * Unwraps to data.album_msg, a single read-only string; no other field is mapped.
 */
package com.mall.model;

/**
 * 相册内页保存应答：data.album_msg 为提示文字。
 */
public class PhotoCreatedPageEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String album_msg;

        public String getAlbum_msg() {
            return album_msg;
        }
    }
}
