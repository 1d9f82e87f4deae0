package com.mall.model;

/**
 * 一键面料图片条目。
 */
public class YJMLEntity {

    public static class DataBean {

        public static class RowsBean {

            private String picturename;
            private String pictureurl;

            public String getPicturename() {
                return picturename;
            }

            public String getPictureurl() {
                return pictureurl;
            }
        }
    }
}
