/*
 * Unwraps to msg and data.album_id. album_id is a primitive int, so it reads as 0 when unset.
 */
package com.mall.model;

/**
 * 相册封面新建/修改应答：data.album_id 为相册 ID。
 */
public class PhotoCreatedCoverEntity {

    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int album_id;

        public int getAlbum_id() {
            return album_id;
        }
    }
}
