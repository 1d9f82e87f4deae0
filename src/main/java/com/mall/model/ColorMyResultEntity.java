/*
 * Holds one page of the user's color analysis results: a total count and entries with title,
 * result text, image and creation time.
 */
package com.mall.model;

import java.util.List;

/**
 * 我的色彩分析结果分页列表应答。
 */
public class ColorMyResultEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String title;
            private String result;
            private String img;
            /**
             * created_time is a String, so sorting or comparing by time needs parsing first; plain
             * string order matches time order only for fixed-width formats.
             */
            private String created_time;

            public String getTitle() {
                return title;
            }

            public String getResult() {
                return result;
            }

            public String getImg() {
                return img;
            }

            public String getCreated_time() {
                return created_time;
            }
        }
    }
}
