/*
 * Event holding a tab index fixed at construction and read through getPosition.
 */
package com.mall.model;

/**
 * 切换首页标签的事件，带目标标签序号。
 */
public class ClickEntity {

    private int position;

    public ClickEntity(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
