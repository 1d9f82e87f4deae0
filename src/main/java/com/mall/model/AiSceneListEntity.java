/*
 * Three levels deep: DataBean holds the count and a page of schemes, each scheme holds its images,
 * and each image carries its own selection flag. Selection is therefore tracked per image, not per
 * scheme.
 */
package com.mall.model;

import java.util.List;

/**
 * 方案分页列表应答：每个方案有标题和图片列表；图片的 checked 只在客户端使用。
 */
public class AiSceneListEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Counts all schemes, not just this page.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String scene_title;
            private List<ImgListBean> img_list;

            public String getScene_title() {
                return scene_title;
            }

            public List<ImgListBean> getImg_list() {
                return img_list;
            }

            public static class ImgListBean {

                /**
                 * An int, so a missing id reads 0.
                 */
                private int img_id;
                private String img_url;
                /**
                 * False on every new image; setChecked is the only setter in the file.
                 */
                private boolean checked;

                public int getImg_id() {
                    return img_id;
                }

                public String getImg_url() {
                    return img_url;
                }

                public boolean isChecked() {
                    return checked;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }
            }
        }
    }
}
