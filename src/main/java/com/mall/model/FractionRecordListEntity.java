/*
 * Carries one page of point records, each ListBean holding a title, an int point change and a time
 * String.
 */
package com.mall.model;

import java.util.List;

/**
 * 积分收支记录分页列表应答。
 */
public class FractionRecordListEntity {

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

            private String record_title;
            /**
             * A signed int, so both positive and negative changes such as 50 and -200 fit; 0 is
             * also what an absent value reads as.
             */
            private int record_fraction;
            private String record_time;

            public String getRecord_title() {
                return record_title;
            }

            public int getRecord_fraction() {
                return record_fraction;
            }

            public String getRecord_time() {
                return record_time;
            }
        }
    }
}
