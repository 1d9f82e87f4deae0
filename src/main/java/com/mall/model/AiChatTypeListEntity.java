/*
 * Wraps a single list of strings behind a getter, with no setter.
 */
package com.mall.model;

import java.util.List;

/**
 * AI 文案生成的模板类型列表应答：data 为模板名称列表。
 */
public class AiChatTypeListEntity {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
