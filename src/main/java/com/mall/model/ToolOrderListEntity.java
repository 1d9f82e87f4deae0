/*
 * Maps one page of tool orders in three levels. data holds the overall total and the orders, and
 * each order holds its code, status, totals and a list of quote lines. Only the quote lines
 * (ListBean2) are Serializable; the order and page wrappers are not. The quote line type is also
 * reused by the dealer order detail response, so its fields serve both.
 */
package com.mall.model;

import java.io.Serializable;
import java.util.List;

/**
 * 工具订单分页列表应答。ListBean2 是订单里的一个报价，可序列化，用于申请退款时传递。
 */
public class ToolOrderListEntity {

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

            private int order_id;
            private String order_code;
            /**
             * Numeric status kept beside a display name; the server sets what each number means.
             */
            private int status;
            private String status_name;
            private double total_price;
            /**
             * Stored separately from total_price; nothing here derives one from the other.
             */
            private double coupon_price;
            private String other_info;
            /**
             * The quote lines of this order. It has the same field name as the page-level list but
             * a different element type.
             */
            private List<ListBean2> list;

            public int getOrder_id() {
                return order_id;
            }

            public String getOrder_code() {
                return order_code;
            }

            public int getStatus() {
                return status;
            }

            public String getStatus_name() {
                return status_name;
            }

            public double getTotal_price() {
                return total_price;
            }

            public double getCoupon_price() {
                return coupon_price;
            }

            public String getOther_info() {
                return other_info;
            }

            public List<ListBean2> getList() {
                return list;
            }

            /**
             * Serializable without an explicit serialVersionUID, so changing its fields changes
             * the derived id.
             */
            public static class ListBean2 implements Serializable {

                /**
                 * A separate field from the enclosing order's order_id; read it from each line,
                 * not from the order.
                 */
                private int order_id;
                private String installation_position;
                private String order_title;
                private String order_detail;
                private String order_show_img;
                private String remarks;
                private double total_price;

                public int getOrder_id() {
                    return order_id;
                }

                public String getInstallation_position() {
                    return installation_position;
                }

                public String getOrder_title() {
                    return order_title;
                }

                public String getOrder_detail() {
                    return order_detail;
                }

                public String getOrder_show_img() {
                    return order_show_img;
                }

                public String getRemarks() {
                    return remarks;
                }

                public double getTotal_price() {
                    return total_price;
                }
            }
        }
    }
}
