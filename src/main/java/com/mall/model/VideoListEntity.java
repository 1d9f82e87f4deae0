/*
 * Models a parsed response whose data object holds an integer total and a list of video entries,
 * each with an int id, a title, an image, a page string and the flag_look flag, all read through
 * getters.
 */
package com.mall.model;

import java.util.List;

/**
 * 视频分页列表应答。flag_look 为 false 表示无权观看。
 */
public class VideoListEntity {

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

            private int video_id;
            private String video_title;
            private String video_img;
            private String video_page;
            /**
             * As a primitive boolean, this reads false when the key is absent, which is the same
             * value the class comment gives for having no right to watch.
             */
            private boolean flag_look;

            public int getVideo_id() {
                return video_id;
            }

            public String getVideo_title() {
                return video_title;
            }

            public String getVideo_img() {
                return video_img;
            }

            public String getVideo_page() {
                return video_page;
            }

            public boolean isFlag_look() {
                return flag_look;
            }
        }
    }
}
