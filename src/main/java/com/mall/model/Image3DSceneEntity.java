/*
 * Only the nested RowsBean holds data; the outer classes are empty containers that form the path
 * to it.
 */
package com.mall.model;

/**
 * 3D 场景缩略条目，只用到正面图。
 */
public class Image3DSceneEntity {

    public static class DataBean {

        public static class RowsBean {

            private String front;

            public String getFront() {
                return front;
            }
        }
    }
}
