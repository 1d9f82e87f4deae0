/*
 * Models a parsed response whose data object holds one video's URL, image, title, description,
 * time and page strings, plus a like count and a liked flag, all read through getters with no
 * setters.
 */
package com.mall.model;

/**
 * 视频详情应答：播放地址、封面、点赞数和是否已点赞、分享页地址等。
 */
public class VideoDetailEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String video_url;
        private String video_img;
        private String video_title;
        private String video_describe;
        private String video_time;
        private String video_page;
        /**
         * The count and the flag are primitives, so a key missing from the JSON yields 0 and false
         * instead of null. By the boolean naming rule, islikes gets the getter isIslikes.
         */
        private int video_likes;
        private boolean islikes;

        public String getVideo_url() {
            return video_url;
        }

        public String getVideo_img() {
            return video_img;
        }

        public String getVideo_title() {
            return video_title;
        }

        public String getVideo_describe() {
            return video_describe;
        }

        public String getVideo_time() {
            return video_time;
        }

        public String getVideo_page() {
            return video_page;
        }

        public int getVideo_likes() {
            return video_likes;
        }

        public boolean isIslikes() {
            return islikes;
        }
    }
}
