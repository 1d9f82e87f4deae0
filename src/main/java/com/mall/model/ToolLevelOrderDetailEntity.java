/*
 * Maps one dealer order's detail: order code, status name, total, extra info and the quote lines,
 * all read-only. The quote lines reuse the tool order list's nested type, so changing that type
 * changes this response's mapping too.
 */
package com.mall.model;

import java.util.List;

/**
 * 经销商订单明细应答，报价列表与工具订单的 ListBean2 同形。
 */
public class ToolLevelOrderDetailEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order_code;
        private String status_name;
        private double total_price;
        private String other_info;
        /**
         * Null if the response omits it.
         */
        private List<ToolOrderListEntity.DataBean.ListBean.ListBean2> list;

        public String getOrder_code() {
            return order_code;
        }

        public String getStatus_name() {
            return status_name;
        }

        public double getTotal_price() {
            return total_price;
        }

        public String getOther_info() {
            return other_info;
        }

        public List<ToolOrderListEntity.DataBean.ListBean.ListBean2> getList() {
            return list;
        }
    }
}
