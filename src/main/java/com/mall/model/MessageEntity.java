/*
 * Unwraps to data.rows. Each row is one message with a title, content, a creation time string and
 * two int codes, and every field is read-only.
 */
package com.mall.model;

import java.util.List;

/**
 * 消息分页列表应答（系统消息和物流消息共用）。readstatus 为 0 表示未读，messagekind 决定图标。
 */
public class MessageEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private String messagetitle;
            private String messagecontent;
            /**
             * The creation time is kept as the server's string and is not parsed into a date here.
             */
            private String createtime;
            /**
             * Both codes are primitive ints, so an unset value reads as 0, which for readstatus
             * means unread.
             */
            private int readstatus;
            private int messagekind;

            public String getMessagetitle() {
                return messagetitle;
            }

            public String getMessagecontent() {
                return messagecontent;
            }

            public String getCreatetime() {
                return createtime;
            }

            public int getReadstatus() {
                return readstatus;
            }

            public int getMessagekind() {
                return messagekind;
            }
        }
    }
}
