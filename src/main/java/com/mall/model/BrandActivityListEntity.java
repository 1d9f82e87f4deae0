/*
 * Holds one page of brand activities: data carries a total count and the page's entries, and each
 * entry pairs its remaining time with the local moment the entry object was created, so a
 * countdown can be worked out later from the clock alone.
 */
package com.mall.model;

import android.os.SystemClock;

import java.util.List;

/**
 * 品牌活动分页列表应答。
 */
public class BrandActivityListEntity {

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

            private int activity_id;
            private String activity_img;
            private String activity_title;
            private String deadline_time;
            private long surplus_time;
            /** When the list arrived (not part of the answer): surplus_time counts from then. */
            private transient long received_at = SystemClock.elapsedRealtime();
            /**
             * Boxed, so it is null when never set; check for null, or compare with equals, before
             * using it as a number.
             */
            private Integer status;
            private String status_name;

            public int getActivity_id() {
                return activity_id;
            }

            public String getActivity_img() {
                return activity_img;
            }

            public String getActivity_title() {
                return activity_title;
            }

            public String getDeadline_time() {
                return deadline_time;
            }

            public long getSurplus_time() {
                return surplus_time;
            }

            /**
             * Subtract this from SystemClock.elapsedRealtime() to get the milliseconds passed
             * since arrival, e.g. created at 10,000 and read at 70,000 gives 60,000; changes to
             * the wall clock do not move that clock.
             */
            public long getReceived_at() {
                return received_at;
            }

            public Integer getStatus() {
                return status;
            }

            public String getStatus_name() {
                return status_name;
            }
        }
    }
}
