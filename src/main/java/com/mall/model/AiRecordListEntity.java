/*
 * Nests a page of records in DataBean with the overall count; every field has a getter only.
 */
package com.mall.model;

import java.util.List;

/**
 * AI 绘图记录分页列表应答：每条记录有标题、时间和生成的图片地址。
 */
public class AiRecordListEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Counts all records, so it can be larger than list.size().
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

            private String request_title;
            /**
             * A raw time string; nothing here parses it.
             */
            private String created_time;
            /**
             * Stays null when the source leaves it out.
             */
            private List<String> img_list;

            public String getRequest_title() {
                return request_title;
            }

            public String getCreated_time() {
                return created_time;
            }

            public List<String> getImg_list() {
                return img_list;
            }
        }
    }
}
