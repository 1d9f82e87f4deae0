/*
 * Wraps a single list of strings, reachable only through its getter.
 */
package com.mall.model;

import java.util.List;

/**
 * AI 绘图可选项列表应答：data 为字符串列表（算法列表、比例列表共用）。
 */
public class AiAlgorithmListEntity {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
