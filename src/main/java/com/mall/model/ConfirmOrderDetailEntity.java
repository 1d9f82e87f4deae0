/*
 * Carries a confirm-order detail: DataBean holds one address bean and a list of item beans. The
 * list gives one mallorderid per goods item, so callers pair entries with items by position or
 * count.
 */
package com.mall.model;

import java.util.List;

/**
 * 确认订单详情应答：默认收货地址和每件商品对应的订单号。
 */
public class ConfirmOrderDetailEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private QbbReceiptaddressQgBean qbbReceiptaddressQg;
        private List<QbbGoodsItemQrrsBean> qbbGoodsItemQrrs;

        public QbbReceiptaddressQgBean getQbbReceiptaddressQg() {
            return qbbReceiptaddressQg;
        }

        public List<QbbGoodsItemQrrsBean> getQbbGoodsItemQrrs() {
            return qbbGoodsItemQrrs;
        }

        public static class QbbReceiptaddressQgBean {

            /**
             * addid is an int id, and a missing id reads as 0.
             */
            private int addid;
            private String name;
            private String phone;
            private String address;
            private String addressdetail;
            /**
             * mark is an int whose values are not named in this class; an absent mark reads as 0.
             */
            private int mark;

            public int getAddid() {
                return addid;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getAddress() {
                return address;
            }

            public String getAddressdetail() {
                return addressdetail;
            }

            public int getMark() {
                return mark;
            }
        }

        public static class QbbGoodsItemQrrsBean {

            /**
             * A long, so order numbers beyond int range such as 3000000000 are held exactly;
             * casting to int would overflow.
             */
            private long mallorderid;

            public long getMallorderid() {
                return mallorderid;
            }
        }
    }
}
