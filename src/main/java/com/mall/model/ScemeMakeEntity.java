package com.mall.model;

import java.util.List;

/**
 * 搭配制作方案分页列表应答：list 为本页方案图片；checked 只在客户端使用。
 */
public class ScemeMakeEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int pictureid;
            private String pictureurl;
            private String picturename;
            private boolean checked;

            public int getPictureid() {
                return pictureid;
            }

            public String getPictureurl() {
                return pictureurl;
            }

            public String getPicturename() {
                return picturename;
            }

            public boolean isChecked() {
                return checked;
            }
        }
    }
}
