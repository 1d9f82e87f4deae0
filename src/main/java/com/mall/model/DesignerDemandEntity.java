/*
 * Carries one page of design demands: DataBean gives the total and the list, and each ListBean
 * describes a demand through profile fields, a status, a reply image, a creation time and its
 * scene list. SceneListBean has the same two fields as DemandImageEntity but is a separate,
 * read-only type, so converting between them means copying each field through getters and setters.
 */
package com.mall.model;

import java.util.List;

/**
 * 设计需求分页列表应答；每条需求带现场图片列表。
 */
public class DesignerDemandEntity {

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

            private String title;
            private String people;
            /**
             * age is a String, not a number, so sorting or range checks need parsing first.
             */
            private String age;
            private String occupation;
            private String character;
            private String style;
            private String hobby;
            /**
             * status is an int whose values are not named in this class; a missing status reads as
             * 0.
             */
            private int status;
            /**
             * reply_img stays null when absent, so check it before loading an image from it.
             */
            private String reply_img;
            private String created_time;
            private List<SceneListBean> scene_list;

            public String getTitle() {
                return title;
            }

            public String getPeople() {
                return people;
            }

            public String getAge() {
                return age;
            }

            public String getOccupation() {
                return occupation;
            }

            public String getCharacter() {
                return character;
            }

            public String getStyle() {
                return style;
            }

            public String getHobby() {
                return hobby;
            }

            public int getStatus() {
                return status;
            }

            public String getReply_img() {
                return reply_img;
            }

            public String getCreated_time() {
                return created_time;
            }

            public List<SceneListBean> getScene_list() {
                return scene_list;
            }

            public static class SceneListBean {

                private String scene_img;
                private String scene_describe;

                public String getScene_img() {
                    return scene_img;
                }

                public String getScene_describe() {
                    return scene_describe;
                }
            }
        }
    }
}
