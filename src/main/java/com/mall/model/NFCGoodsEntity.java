/*
 * Unwraps to data, which holds total and list. The list reuses ShouyeGoodsEntity's row type, so a
 * change to that type also changes this response.
 */
package com.mall.model;

import java.util.List;

/**
 * NFC 首页商品分页列表应答，商品与首页商品同形。
 */
public class NFCGoodsEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int total;
        private List<ShouyeGoodsEntity.DataBean.PageinfoBean.RowsBean> list;

        public int getTotal() {
            return total;
        }

        public List<ShouyeGoodsEntity.DataBean.PageinfoBean.RowsBean> getList() {
            return list;
        }
    }
}
