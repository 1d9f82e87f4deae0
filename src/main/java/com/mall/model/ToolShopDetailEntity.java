/*
 * Carries a response with a status, a message and a DataBean of sizes and options: widths, height,
 * open mode, installation position, rope, mode choice, remarks and a nested StyleInfoBean. As in
 * the other entities, the accessors only read and replace fields, and no code ties the values to
 * one another. The one field with a starting value other than the type default is fold_multiple,
 * which begins at 2; every other number starts at 0 and every object at null.
 */
package com.mall.model;

import java.util.List;

public class ToolShopDetailEntity {


    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The left and right corner widths are separate doubles beside the main width; no code
         * here adds them to width or checks them against it.
         */
        private double width_corner_left;
        private String product_direction;
        private double width;
        private double height;
        /**
         * Null until setStyle_info is called, so reading its position list needs a null check on
         * this field first.
         */
        private StyleInfoBean style_info;
        private int shop_id;
        private int open_mode;
        private String installation_position;
        private double width_corner_right;
        private int rope;
        /**
         * Starts at 2, so an instance whose fold multiple is never set returns 2 from
         * getFold_multiple; any setter call, even with 0, replaces it.
         */
        private double fold_multiple=2;
        /**
         * mode_id and mode_title are stored side by side but set independently, so nothing keeps
         * the title in step with the id.
         */
        private int mode_id;
        private String mode_title;
        private String remarks;


        public String getProduct_direction() {
            return product_direction;
        }

        public void setProduct_direction(String product_direction) {
            this.product_direction = product_direction;
        }

        public double getWidth_corner_left() {
            return width_corner_left;
        }

        public void setWidth_corner_left(double width_corner_left) {
            this.width_corner_left = width_corner_left;
        }

        public double getWidth_corner_right() {
            return width_corner_right;
        }

        public void setWidth_corner_right(double width_corner_right) {
            this.width_corner_right = width_corner_right;
        }

        public int getRope() {
            return rope;
        }

        public void setRope(int rope) {
            this.rope = rope;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getInstallation_position() {
            return installation_position;
        }

        public void setInstallation_position(String installation_position) {
            this.installation_position = installation_position;
        }

        public double getWidth() {
            return width;
        }

        public void setWidth(double width) {
            this.width = width;
        }

        public double getHeight() {
            return height;
        }

        public void setHeight(double height) {
            this.height = height;
        }

        public int getOpen_mode() {
            return open_mode;
        }

        public void setOpen_mode(int open_mode) {
            this.open_mode = open_mode;
        }

        public double getFold_multiple() {
            return fold_multiple;
        }

        public void setFold_multiple(double fold_multiple) {
            this.fold_multiple = fold_multiple;
        }

        public int getMode_id() {
            return mode_id;
        }

        public void setMode_id(int mode_id) {
            this.mode_id = mode_id;
        }

        public String getMode_title() {
            return mode_title;
        }

        public void setMode_title(String mode_title) {
            this.mode_title = mode_title;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public StyleInfoBean getStyle_info() {
            return style_info;
        }

        public void setStyle_info(StyleInfoBean style_info) {
            this.style_info = style_info;
        }



        /**
         * Groups a style id and title with a list of positions; like the outer DataBean it is a
         * static nested type and can be built on its own.
         */
        public static class StyleInfoBean {

            /**
             * The element type is the position class nested in ToolStyleListEntity.DataBean, so
             * any change to that class changes the shape of this list too; the list is null until
             * set and the getter returns it without copying.
             */
            private List<ToolStyleListEntity.DataBean.PositionListBean> position_list;
            private int style_id;
            private String style_title;

            public List<ToolStyleListEntity.DataBean.PositionListBean> getPosition_list() {
                return position_list;
            }

            public void setPosition_list(List<ToolStyleListEntity.DataBean.PositionListBean> position_list) {
                this.position_list = position_list;
            }

            public int getStyle_id() {
                return style_id;
            }

            public void setStyle_id(int style_id) {
                this.style_id = style_id;
            }

            public String getStyle_title() {
                return style_title;
            }

            public void setStyle_title(String style_title) {
                this.style_title = style_title;
            }
        }


    }
}
