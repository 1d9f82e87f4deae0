/*
 * Maps one page of quotes in two levels. data holds the overall total and the groups, and each
 * group is an installation position with its own list of quote items. Groups also carry a
 * client-built menu list and items carry a client-side check flag; only these two can be changed
 * after loading. shop_id appears on both levels as separate fields.
 */
package com.mall.model;

import com.skydoves.powermenu.PowerMenuItem;
import java.util.List;

/**
 * 报价单分页列表应答：按安装位置分组（ListBeanX），组内是各个报价（ListBean）。
 * menuItemList 和 check 只在客户端使用。
 */
public class ToolShopListEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int total;
        private List<ListBeanX> list;

        public int getTotal() {
            return total;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public static class ListBeanX {

            /**
             * The group's own id, separate from the shop_id on each item inside it.
             */
            private int shop_id;
            private String installation_position;
            private List<ListBean> list;
            // 由客户端按已加入的类型生成，不参与 json 转换
            private transient List<PowerMenuItem> menuItemList;

            public int getShop_id() {
                return shop_id;
            }

            public String getInstallation_position() {
                return installation_position;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Null until setMenuItemList runs, so callers must handle the null.
             */
            public List<PowerMenuItem> getMenuItemList() {
                return menuItemList;
            }

            /**
             * Stores the given list reference as is, so later changes to that list show up here.
             */
            public void setMenuItemList(List<PowerMenuItem> menuItemList) {
                this.menuItemList = menuItemList;
            }

            public static class ListBean {

                private int shop_id;
                /**
                 * Raw int type code from the response, not interpreted here.
                 */
                private int type;
                private String shop_title;
                private String shop_show_img;
                private String shop_detail;
                private String remarks;
                /**
                 * A double, so adding several items' prices can accumulate rounding error.
                 */
                private double total_price;
                /**
                 * Defaults to false; setCheck changes only this item, not the group or the server.
                 */
                private boolean check;

                public int getShop_id() {
                    return shop_id;
                }

                public int getType() {
                    return type;
                }

                public String getShop_title() {
                    return shop_title;
                }

                public String getShop_show_img() {
                    return shop_show_img;
                }

                public String getShop_detail() {
                    return shop_detail;
                }

                public String getRemarks() {
                    return remarks;
                }

                public double getTotal_price() {
                    return total_price;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }
            }
        }
    }
}
