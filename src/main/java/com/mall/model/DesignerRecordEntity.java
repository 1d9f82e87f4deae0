/*
 * Carries one page of records, each ListBean holding a designer name, an amount and a time, all as
 * Strings.
 */
package com.mall.model;

import java.util.List;

/**
 * 创意金收支记录分页列表应答；money 带正负号。
 */
public class DesignerRecordEntity {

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

            private String designer_name;
            /**
             * Because money is a String carrying its own sign, such as "-50" or "+120", sign
             * checks either read the first character or parse the value.
             */
            private String money;
            private String created_time;

            public String getDesigner_name() {
                return designer_name;
            }

            public String getMoney() {
                return money;
            }

            public String getCreated_time() {
                return created_time;
            }
        }
    }
}
