/*
 * Maps one page of dealer orders. data holds the overall total and the page's list. Each item
 * gives an order id, a user name, its total price and its creation time as a string.
 */
package com.mall.model;

import java.util.List;

/**
 * 经销商订单分页列表应答。
 */
public class ToolLevelOrderListEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Counts orders across all pages.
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

            private int order_id;
            private String user_name;
            private double total_price;
            /**
             * Kept as an unparsed string.
             */
            private String created_time;

            public int getOrder_id() {
                return order_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public double getTotal_price() {
                return total_price;
            }

            public String getCreated_time() {
                return created_time;
            }
        }
    }
}
