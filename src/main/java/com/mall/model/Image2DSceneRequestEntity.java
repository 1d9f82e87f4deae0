/*
 * Holds the parameters of an image-list query: paging, a status filter, several text filters and
 * two lists of category groups. Callers fill it through setters and hand it to gson. There are no
 * getters, so the fields are only read by serialization.
 */
package com.mall.model;

import java.util.List;

/**
 * 图片列表查询的请求体，由 gson 序列化。categoryIdAnd 中的每一项为一组“或”条件。
 */
public class Image2DSceneRequestEntity {

    /**
     * page, rows and status are primitives, so a query that never calls their setters still sends
     * them as 0.
     */
    private int page;
    private int rows;
    private int status;
    private String name;
    private String showname;
    private String keyword;
    private List<CategoryIdAndBean> categoryIdAnd;
    /**
     * Same shape as categoryIdAnd, but kept as a separate list under its own key; gson uses the
     * field names as keys by default, so renaming a field changes the request.
     */
    private List<CategoryIdAndtwoBean> categoryIdAndtwo;

    public void setPage(int page) {
        this.page = page;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowname(String showname) {
        this.showname = showname;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCategoryIdAnd(List<CategoryIdAndBean> categoryIdAnd) {
        this.categoryIdAnd = categoryIdAnd;
    }

    public void setCategoryIdAndtwo(List<CategoryIdAndtwoBean> categoryIdAndtwo) {
        this.categoryIdAndtwo = categoryIdAndtwo;
    }

    public static class CategoryIdAndBean {

        private List<String> categoryIdOr;

        public void setCategoryIdOr(List<String> categoryIdOr) {
            this.categoryIdOr = categoryIdOr;
        }
    }

    public static class CategoryIdAndtwoBean {

        private List<String> categoryIdOr;

        public void setCategoryIdOr(List<String> categoryIdOr) {
            this.categoryIdOr = categoryIdOr;
        }
    }
}
