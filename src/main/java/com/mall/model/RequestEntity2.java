/*
 * Maps only data as a string, and getData returns it unchanged.
 */
package com.mall.model;

/**
 * data 为一段字符串（如 HTML）的通用应答。
 */
public class RequestEntity2 {

    private String data;

    public String getData() {
        return data;
    }
}
