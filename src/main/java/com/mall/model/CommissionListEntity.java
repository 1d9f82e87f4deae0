package com.mall.model;

/**
 * 佣金记录列表应答。
 */
public class CommissionListEntity {

    public static class DataBean {

        public static class RowsBean {

            private String inviteesname;
            private long mallorderid;
            private String updatetime;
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
