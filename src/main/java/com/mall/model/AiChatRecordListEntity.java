/*
 * Nests a page of records in DataBean, which pairs the overall count with this page's list; no
 * class here has setters.
 */
package com.mall.model;

import java.util.List;

/**
 * AI 文案生成记录分页列表应答：total 为总条数，list 为本页记录。
 */
public class AiChatRecordListEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Counts every record, so it can exceed list.size().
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

            /**
             * An Integer, not an int, so a missing id stays null rather than reading 0.
             */
            private Integer list_id;
            private String template;
            /**
             * Kept as the raw string; nothing here parses it.
             */
            private String created_time;
            private String question;
            private String answer;

            public Integer getList_id() {
                return list_id;
            }

            public String getTemplate() {
                return template;
            }

            public String getCreated_time() {
                return created_time;
            }

            public String getQuestion() {
                return question;
            }

            public String getAnswer() {
                return answer;
            }
        }
    }
}
