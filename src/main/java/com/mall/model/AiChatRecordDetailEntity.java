/*
 * Nests one record's three strings in DataBean under data; neither class has setters.
 */
package com.mall.model;

/**
 * AI 文案生成记录详情应答：模板、提问与生成的文案。
 */
public class AiChatRecordDetailEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Any field missing from the source stays null, so callers must check before use.
     */
    public static class DataBean {

        private String question;
        private String template;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public String getTemplate() {
            return template;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
