/*
 * Reads a page as data, then pageinfo, then rows, so each of the three levels must be non-null
 * before the next getter is called.
 */
package com.mall.model;

import java.util.List;

/**
 * 图片分页列表应答（场景、花位等）：data.pageinfo.rows 为本页图片。
 */
public class Image2DSceneEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private PageinfoBean pageinfo;

        public PageinfoBean getPageinfo() {
            return pageinfo;
        }

        public static class PageinfoBean {

            private List<RowsBean> rows;

            public List<RowsBean> getRows() {
                return rows;
            }

            public static class RowsBean {

                /**
                 * An Integer rather than an int, so a missing id reads as null, and unboxing it
                 * into an int throws NullPointerException.
                 */
                private Integer pictureid;
                private String picturename;
                private String pictureUrl;

                public Integer getPictureid() {
                    return pictureid;
                }

                public String getPicturename() {
                    return picturename;
                }

                public String getPictureUrl() {
                    return pictureUrl;
                }
            }
        }
    }
}
