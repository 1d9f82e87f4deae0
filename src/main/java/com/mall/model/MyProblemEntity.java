/*
 * Unwraps to data, which holds total and rows. Each row carries only the question text faqasked,
 * and all fields are read-only.
 */
package com.mall.model;

import java.util.List;

/**
 * 常见问题分页列表应答。
 */
public class MyProblemEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * total may exceed rows.size() when rows holds only one page.
         */
        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private String faqasked;

            public String getFaqasked() {
                return faqasked;
            }
        }
    }
}
