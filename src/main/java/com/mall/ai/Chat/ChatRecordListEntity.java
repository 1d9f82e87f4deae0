/*
 * Holds a response code, a message and the list of chat entries; only the list has a getter.
 */
package com.mall.ai.Chat;

import java.util.List;

/**
 * 聊天记录 / 智能回复应答：data 是按顺序展示的聊天条目。
 */
public class ChatRecordListEntity {

    private int code;
    private String msg;
    private List<ChatRecordEntity> data;

    public List<ChatRecordEntity> getData() {
        return data;
    }
}
