/*
 * Holds the commission records: a total count and rows with invitee name, order id, update time
 * and commission amount, all read-only.
 */
package com.mall.model;

import java.util.List;

/**
 * 佣金记录列表应答。
 */
public class CommissionListEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private String inviteesname;
            private long mallorderid;
            private String updatetime;
            /**
             * comission is a String, so parse it, e.g. with new BigDecimal(text), before adding
             * amounts; this avoids the rounding a sum of doubles picks up, and the parse throws
             * NumberFormatException on non-numeric text.
             */
            private String comission;

            public String getInviteesname() {
                return inviteesname;
            }

            public long getMallorderid() {
                return mallorderid;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public String getComission() {
                return comission;
            }
        }
    }
}
