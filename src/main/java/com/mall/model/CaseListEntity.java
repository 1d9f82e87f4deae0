/*
 * Holds one page of cases: a total count and this page's entries, each a read-only id, image and
 * title.
 */
package com.mall.model;

import java.util.List;

/**
 * 案例分页列表应答。
 */
public class CaseListEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * total is an int that reads 0 when never set, so a zero total alone does not prove the
         * page is empty; check getList() as well.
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

            private int case_id;
            private String case_img;
            private String case_title;

            public int getCase_id() {
                return case_id;
            }

            public String getCase_img() {
                return case_img;
            }

            public String getCase_title() {
                return case_title;
            }
        }
    }
}
