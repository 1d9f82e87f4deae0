/*
 * Maps the processing-mode list, delivered as a bare data array of id and title pairs with
 * read-only getters.
 */
package com.mall.model;

import java.util.List;

/**
 * 加工（固定）方式列表应答。
 */
public class ToolModeListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int mode_id;
        private String mode_title;

        public int getMode_id() {
            return mode_id;
        }

        public String getMode_title() {
            return mode_title;
        }
    }
}
