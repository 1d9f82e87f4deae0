/*
 * Maps one page of fabrics. data carries the overall total plus the current page's list. Each item
 * is an id, a title and an image address, all read-only.
 */
package com.mall.model;

import java.util.List;

/**
 * 面料分页列表应答。
 */
public class ToolFabricListEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Counts all fabrics, so it may exceed the size of list on one page.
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

            private int fabric_id;
            private String fabric_title;
            private String fabric_img;

            public int getFabric_id() {
                return fabric_id;
            }

            public String getFabric_title() {
                return fabric_title;
            }

            public String getFabric_img() {
                return fabric_img;
            }
        }
    }
}
