/*
 * Renders after-sale rows: the product picture, goods and item names, the refund amount and a
 * customization badge. The numeric order status then picks a status label and a hint message. The
 * status codes matched are -2, -1, 0 and 2 through 9, and each one is checked against a string
 * literal in a single if/else chain.
 */
package com.mall.Adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.OrderListEntity;

import java.util.List;

/**
 * 退/换货 列表展示适配器
 */
public class AftersaleAdapter extends BaseQuickAdapter<OrderListEntity.DataBean.RowsBean, BaseMyViewHolder> {

    public AftersaleAdapter(List data) {
        super(R.layout.item_order_aftersale, data);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, OrderListEntity.DataBean.RowsBean order) {

        helper.setImageURI(R.id.image_order, order.getPictureurl(), 4)
                .setText(R.id.goodsName, order.getGoodsname())
                .setText(R.id.goodsItemName, order.getGoodsitemname())
                .setText(R.id.order_price, "退款：￥" + order.getPresentorderammount())
                .setGone(R.id.order_dingzhi, !TextUtils.isEmpty(order.getMallItemcontent()));

        // The status is compared as text so each code can be matched against a string literal.
        // Codes with no branch below, such as 1, clear both texts.
        String orderstatus = order.getOrderstatus() + "";
        // Example: a status of -2 becomes the string "-2", matches here and shows 退款失败 with the
        // hint to contact customer service.
        if (TextUtils.equals("-2", orderstatus)) {
            helper.setText(R.id.text_order_status, "退款失败")
                    .setText(R.id.text_aftersale_message, "联系客服处理");
        } else if (TextUtils.equals("-1", orderstatus)) {
            helper.setText(R.id.text_order_status, "关闭订单")
                    .setText(R.id.text_aftersale_message, "退款已完成");
        } else if (TextUtils.equals("0", orderstatus)) {
            helper.setText(R.id.text_order_status, "已签收")
                    .setText(R.id.text_aftersale_message, "");
        } else if (TextUtils.equals("2", orderstatus)) {
            helper.setText(R.id.text_order_status, "申请失败")
                    .setText(R.id.text_aftersale_message, "联系客服处理");
        } else if (TextUtils.equals("3", orderstatus)) {
            helper.setText(R.id.text_order_status, "未签收")
                    .setText(R.id.text_aftersale_message, "");
        } else if (TextUtils.equals("4", orderstatus)) {
            // Only code 4 puts the amount into the hint, for example 12.5 gives 已退款成功12.5元.
            double presentorderammount = order.getPresentorderammount();
            helper.setText(R.id.text_order_status, "退款成功")
                    .setText(R.id.text_aftersale_message, "已退款成功" + presentorderammount + "元");
        } else if (TextUtils.equals("5", orderstatus)) {
            // Codes 5 and 6 produce the same label and hint.
            helper.setText(R.id.text_order_status, "审核中")
                    .setText(R.id.text_aftersale_message, "商家审核中");
        } else if (TextUtils.equals("6", orderstatus)) {
            // Kept as a separate branch even though its texts match code 5, so the two codes can
            // be given different wording later.
            helper.setText(R.id.text_order_status, "审核中")
                    .setText(R.id.text_aftersale_message, "商家审核中");
        } else if (TextUtils.equals("7", orderstatus)) {
            helper.setText(R.id.text_order_status, "待发货")
                    .setText(R.id.text_aftersale_message, "");
        } else if (TextUtils.equals("8", orderstatus)) {
            helper.setText(R.id.text_order_status, "待支付")
                    .setText(R.id.text_aftersale_message, "");
        } else if (TextUtils.equals("9", orderstatus)) {
            helper.setText(R.id.text_order_status, "信息待完善")
                    .setText(R.id.text_aftersale_message, "");
        } else {
            // Both texts must be written here, because a reused row would otherwise keep the
            // previous order's status.
            helper.setText(R.id.text_order_status, "")
                    .setText(R.id.text_aftersale_message, "");
        }
    }
}
