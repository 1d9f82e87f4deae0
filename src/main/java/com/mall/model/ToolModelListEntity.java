/*
 * Maps one page of models. data carries the overall total and a list of models, each with an id, a
 * title and an image. Only the items are Serializable, which is what allows one selected model to
 * be put into an Intent extra.
 */
package com.mall.model;

import java.io.Serializable;
import java.util.List;

/**
 * 型号分页列表应答。ListBean 可序列化，选中后经 Intent 回传给下单页。
 */
public class ToolModelListEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int total;
        /**
         * Null if absent from the response.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            private int model_id;
            private String model_title;
            private String model_img;

            public int getModel_id() {
                return model_id;
            }

            public String getModel_title() {
                return model_title;
            }

            public String getModel_img() {
                return model_img;
            }
        }
    }
}
