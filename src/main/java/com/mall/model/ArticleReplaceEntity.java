/*
 * Nests a single string in DataBean, reached through getData().getArticle_page(); neither class
 * has setters.
 */
package com.mall.model;

/**
 * 文章页面替换应答：新的文章页地址。
 */
public class ArticleReplaceEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String article_page;

        public String getArticle_page() {
            return article_page;
        }
    }
}
