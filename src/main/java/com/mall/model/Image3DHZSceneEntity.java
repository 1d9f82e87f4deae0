/*
 * Models a scene list response as data.rows, with one scene per row. Each row stores six face
 * image strings, one per direction, each paired with a list of editable slots for that face. The
 * face strings and pictureid have setters, so a row can be updated in place after the client swaps
 * a face image; the slot lists and qbbpicture3did are read-only. The same row type is reused as
 * the payload of the full render result.
 */
package com.mall.model;

import java.util.List;

/**
 * 3D 场景列表应答。每个场景有六个方位的全景图（前后左右上下，客户端换图后回写）
 * 和每个方位可编辑的素材位置列表（frontm 等）。
 */
public class Image3DHZSceneEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * rows stays null when nothing has set it, and getRows returns it as is.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            /**
             * These are two separate ids: pictureid is writable and qbbpicture3did is not, so only
             * the first can be changed on the client.
             */
            private int pictureid;
            private int qbbpicture3did;
            /**
             * The six face strings are independent, and setting one does not touch its matching
             * slot list below.
             */
            private String front;
            private String behind;
            private String left;
            private String right;
            private String top;
            private String bottom;
            /**
             * The slot-list getters return the stored lists themselves, so any change a caller
             * makes to a returned list alters this row.
             */
            private List<Image3DHZResouceEntity> frontm;
            private List<Image3DHZResouceEntity> behindm;
            private List<Image3DHZResouceEntity> leftm;
            private List<Image3DHZResouceEntity> rightm;
            private List<Image3DHZResouceEntity> topm;
            private List<Image3DHZResouceEntity> bottomm;

            public int getPictureid() {
                return pictureid;
            }

            public void setPictureid(int pictureid) {
                this.pictureid = pictureid;
            }

            public int getQbbpicture3did() {
                return qbbpicture3did;
            }

            public String getFront() {
                return front;
            }

            public void setFront(String front) {
                this.front = front;
            }

            public String getBehind() {
                return behind;
            }

            public void setBehind(String behind) {
                this.behind = behind;
            }

            public String getLeft() {
                return left;
            }

            public void setLeft(String left) {
                this.left = left;
            }

            public String getRight() {
                return right;
            }

            public void setRight(String right) {
                this.right = right;
            }

            public String getTop() {
                return top;
            }

            public void setTop(String top) {
                this.top = top;
            }

            public String getBottom() {
                return bottom;
            }

            public void setBottom(String bottom) {
                this.bottom = bottom;
            }

            public List<Image3DHZResouceEntity> getFrontm() {
                return frontm;
            }

            public List<Image3DHZResouceEntity> getBehindm() {
                return behindm;
            }

            public List<Image3DHZResouceEntity> getLeftm() {
                return leftm;
            }

            public List<Image3DHZResouceEntity> getRightm() {
                return rightm;
            }

            public List<Image3DHZResouceEntity> getTopm() {
                return topm;
            }

            public List<Image3DHZResouceEntity> getBottomm() {
                return bottomm;
            }
        }
    }
}
