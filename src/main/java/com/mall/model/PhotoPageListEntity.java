/*
 * Unwraps to data.list_page, a list of page image address strings that the getter returns as is.
 */
package com.mall.model;

import java.util.List;

/**
 * 相册内页列表应答：list_page 为内页图片地址。
 */
public class PhotoPageListEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<String> list_page;

        public List<String> getList_page() {
            return list_page;
        }
    }
}
