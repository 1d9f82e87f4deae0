/*
 * Read-only holder for one recommended product: its id, title, image address and price. The getter
 * names match the field names one to one.
 */
package com.mall.ai.Chat;

/**
 * 智能回复里推荐的一件商品（ChatRecordEntity.chat_product_list 的一项）。
 */
public class ChatRecordProductListEntity {

    private int product_id;
    private String product_title;
    private String product_show_img;
    private double product_price;

    public int getProduct_id() {
        return product_id;
    }

    public String getProduct_title() {
        return product_title;
    }

    public String getProduct_show_img() {
        return product_show_img;
    }

    public double getProduct_price() {
        return product_price;
    }
}
