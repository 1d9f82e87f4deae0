/*
 * Holds the category filter reply as top-level categories, each with an id, a name and child
 * categories; a child also has its own id, a super_id and two flags that code can toggle, while
 * every other value is read-only.
 */
package com.mall.model;

import java.util.List;

/**
 * 分类筛选应答：一级分类及其子分类；子分类的 check、hide 只在客户端使用。
 */
public class ClassifyEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int category_id;
        private String category_name;
        private List<ChildsBean> childs;

        public int getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public List<ChildsBean> getChilds() {
            return childs;
        }

        public static class ChildsBean {

            private int category_id;
            private int super_id;
            private String category_name;
            private boolean check;
            private boolean hide;

            public int getCategory_id() {
                return category_id;
            }

            public int getSuper_id() {
                return super_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public boolean isHide() {
                return hide;
            }

            /**
             * check and hide are independent: hiding a child does not clear its check, so a hidden
             * child still counts as selected unless the caller clears that flag too.
             */
            public void setHide(boolean hide) {
                this.hide = hide;
            }
        }
    }
}
