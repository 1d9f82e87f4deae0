/*
 * Nests keyword groups in DataBean and keywords in ListBean. Group fields have getters only, while
 * each keyword has setters for its three client-side fields.
 */
package com.mall.model;

import java.util.List;

/**
 * AI 关键字分组列表应答。每组有标题、是否必选和组内关键字；
 * 关键字的 check、super_title、required_check 由客户端设置，用于分组单选。
 */
public class AiKeywordListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        /**
         * A group-level flag with only a getter; it is separate from the keyword's field of the
         * same name.
         */
        private boolean required_check;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public boolean isRequired_check() {
            return required_check;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String title;
            /**
             * False on every new keyword until setCheck runs.
             */
            private boolean check;
            /**
             * Nothing in these classes copies the group's title or required_check into a keyword,
             * so the code that builds the selection must set both.
             */
            private String super_title;
            private boolean required_check;

            public String getTitle() {
                return title;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getSuper_title() {
                return super_title;
            }

            public void setSuper_title(String super_title) {
                this.super_title = super_title;
            }

            public boolean isRequired_check() {
                return required_check;
            }

            public void setRequired_check(boolean required_check) {
                this.required_check = required_check;
            }
        }
    }
}
