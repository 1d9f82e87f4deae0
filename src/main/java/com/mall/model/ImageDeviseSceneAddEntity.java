/*
 * data is a primitive int, so an unset id reads as 0.
 */
package com.mall.model;

/**
 * 保存一个空间划分位置的应答：data 是新位置的 id。
 */
public class ImageDeviseSceneAddEntity {

    private String msg;
    private int data;

    public String getMsg() {
        return msg;
    }

    public int getData() {
        return data;
    }
}
