/*
 * Nested holder for the hotword response. Only data has a getter; the inner beans keep a group
 * name and its word list and expose no accessors.
 */
package com.mall.ai.Chat;

import java.util.List;

/**
 * 听写热词应答：data 原样转成 JSON 作为讯飞 "userword" 词表上传，
 * 即 {"userword":[{"name":"词组名","words":["词1","词2"]}]}。
 */
public class ChatUserKeywordsEntity {

    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<UserwordBean> userword;
    }

    public static class UserwordBean {
        private String name;
        private List<String> words;
    }
}
