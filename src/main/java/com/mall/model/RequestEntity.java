/*
 * Maps only msg; any other response keys are left unread.
 */
package com.mall.model;

/**
 * 只关心提示信息的通用应答。
 */
public class RequestEntity {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
