/*
 * Carries one page of designers: the total plus a list of ListBean entries with id, head, name,
 * explain text and price.
 */
package com.mall.model;

import java.util.List;

/**
 * 设计师分页列表应答。
 */
public class DesignerEntity {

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

            private int id;
            private String head;
            private String name;
            private String explain;
            /**
             * price is a String, so it is shown as given and any arithmetic needs parsing; as
             * text, "9.5" and "10" do not compare numerically.
             */
            private String price;

            public int getId() {
                return id;
            }

            public String getHead() {
                return head;
            }

            public String getName() {
                return name;
            }

            public String getExplain() {
                return explain;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
