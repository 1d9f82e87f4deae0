/*
 * Maps installation positions returned as a bare data array, with each element holding only a
 * title string.
 */
package com.mall.model;

import java.util.List;

/**
 * 安装位置列表应答；选中的是标题文字本身。
 */
public class ToolInstallationPositionListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String installation_title;

        public String getInstallation_title() {
            return installation_title;
        }
    }
}
