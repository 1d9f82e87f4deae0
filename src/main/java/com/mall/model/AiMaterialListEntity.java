/*
 * Nests a page of images in DataBean. Each ListBean exposes an id and a URL from the source plus
 * two client-side fields; only the URL, checked and position have setters.
 */
package com.mall.model;

import java.util.List;

/**
 * 我的素材分页列表应答。ListBean 的 checked 与 position 只在客户端使用（选择状态、编辑时的列表位置）。
 */
public class AiMaterialListEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Counts all images, so it can exceed list.size().
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int img_id;
            private String img_url;
            private boolean checked;
            /**
             * Defaults to 0, the same as the first list position, so an unset value can't be told
             * apart from it.
             */
            private int position;

            public int getImg_id() {
                return img_id;
            }

            public String getImg_url() {
                return img_url;
            }

            /**
             * The only source field with a setter, so a record's URL can be replaced in place.
             */
            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }
    }
}
