/*
 * Binds each order row into item_order_list through one chained BaseMyViewHolder call in convert.
 * The row shows the picture, goods name, item name, a price line with the paid label, and a status
 * word that statusText picks from the order's status code.
 */
package com.mall.Adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.OrderListEntity;

import java.util.List;

/**
 * 商城订单列表：商品图、商品名、规格、实付金额和订单状态。
 * 状态码与“我的订单”的分页一致：8 待付款，7 待发货，3 待收货，0 已完成；其它状态不显示文字。
 */
public class OrderListAdapter extends BaseQuickAdapter<OrderListEntity.DataBean.RowsBean, BaseMyViewHolder> {

    /**
     * Kept only to resolve the status text color in convert.
     */
    private Context context;

    public OrderListAdapter(Context context, List<OrderListEntity.DataBean.RowsBean> data) {
        super(R.layout.item_order_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseMyViewHolder helper, OrderListEntity.DataBean.RowsBean order) {
        // The paid amount is appended exactly as the getter returns it. A value of 128.5, for
        // example, shows as 实付：￥128.5.
        helper.setImageURI(R.id.image_order, order.getPictureurl())
                .setText(R.id.goodsName, order.getGoodsname())
                .setText(R.id.goodsItemName, order.getGoodsitemname())
                .setText(R.id.order_price, "实付：￥" + order.getPresentorderammount())
                .setText(R.id.text_order_status, statusText(order.getOrderstatus()))
                .setTextColor(R.id.text_order_status, context.getResources().getColor(R.color.zhutise));
    }

    /**
     * Any code other than 8, 7, 3 and 0 (for example 5) returns an empty string, so the status
     * view shows nothing but is still given the theme color.
     */
    private String statusText(int orderstatus) {
        switch (orderstatus) {
            case 8:
                return "待付款";
            case 7:
                return "待发货";
            case 3:
                return "待收货";
            case 0:
                return "已完成";
            default:
                return "";
        }
    }
}
