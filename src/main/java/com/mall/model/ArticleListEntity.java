/*
 * Nests a page of articles in DataBean with the overall count; every field has a getter only.
 */
package com.mall.model;

import java.util.List;

/**
 * 文章分页列表应答；flag_look 表示当前用户能否查看。
 */
public class ArticleListEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Counts all articles, so it can exceed list.size().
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

            private int article_id;
            private String article_title;
            /**
             * article_page and article_img are plain strings; nothing here checks them.
             */
            private String article_page;
            private String article_img;
            /**
             * A boolean, so a missing flag reads false, the same as not viewable.
             */
            private boolean flag_look;

            public int getArticle_id() {
                return article_id;
            }

            public String getArticle_title() {
                return article_title;
            }

            public String getArticle_page() {
                return article_page;
            }

            public String getArticle_img() {
                return article_img;
            }

            public boolean isFlag_look() {
                return flag_look;
            }
        }
    }
}
