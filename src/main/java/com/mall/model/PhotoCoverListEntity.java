/*
 * Unwraps to data, which holds total and list, a list of cover image address strings. total and
 * list.size() are read separately.
 */
package com.mall.model;

import java.util.List;

/**
 * 系统封面分页列表应答：list 为封面图片地址。
 */
public class PhotoCoverListEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int total;
        private List<String> list;

        public int getTotal() {
            return total;
        }

        public List<String> getList() {
            return list;
        }
    }
}
