/*
 * Models one cart line: a goods item with prices and quantity, optional width and height, a list
 * of technology add-ons, and a list of craft groups that each hold craft items. CartEntity itself
 * has no members, so code works with CartEntity.DataBean and its nested types directly. Goods data
 * has getters only, while the selection, expansion, order id, message and coupon fields also have
 * setters, so the client fills them in on the same object it later submits.
 */
package com.mall.model;

import java.util.List;

/**
 * 购物车条目；open、check、优惠券和留言字段只在客户端使用，确认订单时随条目一起提交。
 */
public class CartEntity {

    public static class DataBean {

        private int goodsId;
        private String goodsName;
        private String goodsItemName;
        private String goodsItemUrl;
        private String goodsItemUnit;
        /**
         * Prices are doubles, so sums carry binary rounding error, e.g. 0.1 + 0.2 gives
         * 0.30000000000000004; round before showing or comparing totals.
         */
        private double unitPrice;
        private double goodsItemPresentPrice;
        private double sumWidyh;
        /**
         * buyNumber is a double, not an int, so a quantity can hold a fraction; format it before
         * showing it as a count.
         */
        private double buyNumber;
        private double cacheAmmount;
        private int isWidth;
        private double width;
        private double height;
        /**
         * Both getters return the stored lists themselves, not copies, so editing a returned list,
         * for example changing an add-on's count, changes this cart line.
         */
        private List<TechnologyQrBean> technologyQr;
        private List<CraftQrBean> craftQr;
        /**
         * check and open start false in a new object, and within this class only their setters
         * change them.
         */
        private boolean check;
        private boolean open;
        /**
         * mallorderid is a String here but a long in CommissionListEntity, so convert it, e.g.
         * with Long.parseLong, before matching the two.
         */
        private String mallorderid;
        private String ordercontent;
        /**
         * coupon_id has a setter but no getter in this class; the discount is held both as the
         * String coupon_discount and as the double coupon_discountamount, and nothing here keeps
         * the two in step, so setting one means setting the other too.
         */
        private String coupon_id;
        private String coupon_name;
        private String coupon_discount;
        private double coupon_discountamount;

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsItemName() {
            return goodsItemName;
        }

        public String getGoodsItemUrl() {
            return goodsItemUrl;
        }

        public String getGoodsItemUnit() {
            return goodsItemUnit;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public double getGoodsItemPresentPrice() {
            return goodsItemPresentPrice;
        }

        public double getSumWidyh() {
            return sumWidyh;
        }

        public double getBuyNumber() {
            return buyNumber;
        }

        public double getCacheAmmount() {
            return cacheAmmount;
        }

        public int getIsWidth() {
            return isWidth;
        }

        public double getWidth() {
            return width;
        }

        public double getHeight() {
            return height;
        }

        public List<TechnologyQrBean> getTechnologyQr() {
            return technologyQr;
        }

        public List<CraftQrBean> getCraftQr() {
            return craftQr;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public String getMallorderid() {
            return mallorderid;
        }

        public void setMallorderid(String mallorderid) {
            this.mallorderid = mallorderid;
        }

        public void setOrdercontent(String ordercontent) {
            this.ordercontent = ordercontent;
        }

        public String getOrdercontent() {
            return ordercontent;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public String getCoupon_discount() {
            return coupon_discount;
        }

        public void setCoupon_discount(String coupon_discount) {
            this.coupon_discount = coupon_discount;
        }

        public double getCoupon_discountamount() {
            return coupon_discountamount;
        }

        public void setCoupon_discountamount(double coupon_discountamount) {
            this.coupon_discountamount = coupon_discountamount;
        }

        public static class TechnologyQrBean {

            private String technologyName;
            private double technologyNumber;
            private String technologyUnit;
            private double technologyPrice;
            private int technologyDPoint;
            private double maxtechnologyNumber;

            public String getTechnologyName() {
                return technologyName;
            }

            public double getTechnologyNumber() {
                return technologyNumber;
            }

            /**
             * This is the only setter on an add-on; it does not check the value against
             * maxtechnologyNumber, so any upper limit has to be applied before calling it.
             */
            public void setTechnologyNumber(double technologyNumber) {
                this.technologyNumber = technologyNumber;
            }

            public String getTechnologyUnit() {
                return technologyUnit;
            }

            public double getTechnologyPrice() {
                return technologyPrice;
            }

            public int getTechnologyDPoint() {
                return technologyDPoint;
            }

            public double getMaxtechnologyNumber() {
                return maxtechnologyNumber;
            }
        }

        public static class CraftQrBean {

            private String craftName;
            private List<CraftItemQrListBean> craftItemQrList;

            public String getCraftName() {
                return craftName;
            }

            public List<CraftItemQrListBean> getCraftItemQrList() {
                return craftItemQrList;
            }

            public static class CraftItemQrListBean {

                private String craftItemName;
                private String url;
                private boolean status;

                public String getCraftItemName() {
                    return craftItemName;
                }

                public String getUrl() {
                    return url;
                }

                public boolean isStatus() {
                    return status;
                }
            }
        }
    }
}
