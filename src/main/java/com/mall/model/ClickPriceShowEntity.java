/*
 * Holds a show flag fixed in the constructor; no getter exposes it here.
 */
package com.mall.model;

/**
 * 价格显示开关变更事件。
 */
public class ClickPriceShowEntity {

    private boolean show;

    public ClickPriceShowEntity(boolean show) {
        this.show = show;
    }
}
