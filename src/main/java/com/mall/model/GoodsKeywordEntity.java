/*
 * Carries past search entries as a list of DataBean objects, each holding one query String.
 */
package com.mall.model;

import java.util.List;

/**
 * 商品搜索历史应答。
 */
public class GoodsKeywordEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String historyquerycontent;

        public String getHistoryquerycontent() {
            return historyquerycontent;
        }
    }
}
