/*
 * Maps one page of 3D schemes. data holds the overall count and the current page's rows. Each row
 * pairs a cover image with the address of its 3D page. Only the name can be changed after loading.
 */
package com.mall.model;

import java.util.List;

/**
 * 3D 方案分页列表应答。front 是封面，d3url 是 3D 页面地址；checked 只在客户端使用。
 */
public class Sceme3DEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Counts every matching scheme, so it can be larger than the rows on a single page.
         */
        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private int pictureid;
            private String picturename;
            private String front;
            private String d3url;
            /**
             * No setter exists, so this keeps the response value or false.
             */
            private boolean checked;

            public int getPictureid() {
                return pictureid;
            }

            public String getPicturename() {
                return picturename;
            }

            public void setPicturename(String picturename) {
                this.picturename = picturename;
            }

            public String getFront() {
                return front;
            }

            public String getD3url() {
                return d3url;
            }

            public boolean isChecked() {
                return checked;
            }
        }
    }
}
