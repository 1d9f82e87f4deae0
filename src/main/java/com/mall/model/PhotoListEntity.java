/*
 * Unwraps to data, which holds total and list. Each ListBean is one album with an id, title, cover
 * and back cover images, a ppt address and a creation time string. The server fields are
 * read-only, and checked is the only writable field.
 */
package com.mall.model;

import java.io.Serializable;
import java.util.List;

/**
 * 相册分页列表应答。ListBean 可序列化，用于在页面间传递；checked 只在客户端使用。
 */
public class PhotoListEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * total is a separate value from list.size().
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Only ListBean is Serializable. Its fields are an int, Strings and a boolean, so the
         * whole entry, including checked, is carried along when it is passed between pages.
         */
        public static class ListBean implements Serializable {

            private int album_id;
            private String album_title;
            private String album_cover;
            private String album_back_cover;
            private String ppt_url;
            private String created_time;
            private boolean checked;

            public int getAlbum_id() {
                return album_id;
            }

            public String getAlbum_title() {
                return album_title;
            }

            public String getAlbum_cover() {
                return album_cover;
            }

            public String getAlbum_back_cover() {
                return album_back_cover;
            }

            public String getPpt_url() {
                return ppt_url;
            }

            public String getCreated_time() {
                return created_time;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
