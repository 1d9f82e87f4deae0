/*
 * Mutable holder for two strings, a chat text and a chat template, each null until its setter is
 * called.
 */
package com.mall.entity;

public class AiChatRequestEntity {
    private String chat_text;

    public String getChat_text() {
        return chat_text;
    }

    public void setChat_text(String chat_text) {
        this.chat_text = chat_text;
    }

    private String chat_template;

    public String getChat_template() {
        return chat_template;
    }

    public void setChat_template(String chat_template) {
        this.chat_template = chat_template;
    }
}
