/*
 * Renders each order as a card: header fields come from the order, and one inflated
 * item_tool_order_list_02 child per line item goes into linear_list. Order status decides which
 * actions appear, with supplement and pay on the header and refund and price detail on each line
 * item. Every tap is forwarded to one LookClickListener, which must be set through
 * setOnLookClickListener before the list is tapped. Children are cleared and rebuilt on each bind,
 * so a reused card never keeps line items from another order.
 */
package com.mall.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.ToolOrderListEntity;
import com.mall.utils.DoubleUtil;
import com.mall.utils.PriceUtil;
import com.tencent.smtt.sdk.ui.dialog.widget.RoundImageView;

import java.util.List;

/**
 * 订单
 */

public class ToolOrderListAdapter extends BaseQuickAdapter<ToolOrderListEntity.DataBean.ListBean, BaseMyViewHolder> {

    /**
     * Receives all four actions. Each onClick calls it without a null check.
     */
    private LookClickListener listener;

    public ToolOrderListAdapter(List datas) {
        super(R.layout.item_tool_order_list_01, datas);
    }

    @Override
    protected void convert(BaseMyViewHolder holder, final ToolOrderListEntity.DataBean.ListBean data) {
        LinearLayout linear_list = (LinearLayout) holder.getView(R.id.linear_list);
        final List<ToolOrderListEntity.DataBean.ListBean.ListBean2> list = data.getList();
        // Kept for the line-item loop, where status 2 decides whether refund is offered. The
        // comparisons unbox this Integer, so it must be non-null.
        final Integer status = data.getStatus();
        // The coupon text is empty when the coupon price is exactly 0; otherwise it is "  优惠了",
        // the formatted amount, then "元". In other info, null becomes empty and literal
        // backslash-n pairs become real line breaks. Supplement visibility is tied to status 2 and
        // pay visibility to status 1.
        holder.setText(R.id.text_order_code, data.getOrder_code())
                .setText(R.id.text_order_status, data.getStatus_name())
                .setText(R.id.shop_price, PriceUtil.changTVsize(DoubleUtil.Double2Decimal(data.getTotal_price())))
                .setText(R.id.shop_coupon_price, data.getCoupon_price() == 0 ? "" : "  优惠了" + PriceUtil.changTVsize(DoubleUtil.Double2Decimal(data.getCoupon_price())) + "元")
                .setText(R.id.text_order_other_info, StringUtils.null2Length0(data.getOther_info()).replaceAll("\\\\n", "\n"))
                .setGone(R.id.text_order_supplement, data.getStatus() == 2)
                .setGone(R.id.text_order_pay, data.getStatus() == 1);


        holder.setOnClickListener(R.id.text_order_supplement, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnSupplementClickListener(data.getOrder_id());
            }
        });

        holder.setOnClickListener(R.id.text_order_pay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the order id together with the order's total price as a double.
                listener.OnPayClickListener(data.getOrder_id(), data.getTotal_price());
            }
        });

        // Drops children from a previous bind; without this, a reused card would stack line items
        // from earlier orders.
        linear_list.removeAllViews();

        // The list from getList is not null-checked, so every order needs one. An empty list
        // leaves the card with no line items.
        for (int i = 0; i < list.size(); i++) {
            final ToolOrderListEntity.DataBean.ListBean.ListBean2 bean = list.get(i);

            // Inflated with a null parent, so layout params declared on the item's root in XML are
            // not applied when it is added below.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tool_order_list_02, null);

            RoundImageView image_url = (RoundImageView) view.findViewById(R.id.image_url);
            TextView shop_installation_position = (TextView) view.findViewById(R.id.shop_installation_position);
            TextView shop_title = (TextView) view.findViewById(R.id.shop_title);
            TextView shop_detail = (TextView) view.findViewById(R.id.shop_detail);
            TextView shop_remarks = (TextView) view.findViewById(R.id.shop_remarks);
            TextView shop_price = (TextView) view.findViewById(R.id.shop_price);
            TextView text_refund_click = (TextView) view.findViewById(R.id.text_refund_click);
            TextView text_order_look = (TextView) view.findViewById(R.id.text_order_look);
            LinearLayout linear_flag_detail = (LinearLayout) view.findViewById(R.id.linear_flag_detail);
            LinearLayout linear_flag_remarks = (LinearLayout) view.findViewById(R.id.linear_flag_remarks);
            Glide.with(mContext).load(bean.getOrder_show_img()).into(image_url);
            shop_installation_position.setText(bean.getInstallation_position());
            // Title and detail get the same null-to-empty and backslash-n conversion as the
            // order's other info.
            shop_title.setText(StringUtils.null2Length0(bean.getOrder_title()).replaceAll("\\\\n", "\n"));
            shop_detail.setText(StringUtils.null2Length0(bean.getOrder_detail()).replaceAll("\\\\n", "\n"));
            // The detail row and the remarks row are each hidden when their text is null or empty.
            linear_flag_detail.setVisibility(StringUtils.isEmpty(bean.getOrder_detail()) ? View.GONE : View.VISIBLE);
            shop_remarks.setText(bean.getRemarks());
            linear_flag_remarks.setVisibility(StringUtils.isEmpty(bean.getRemarks()) ? View.GONE : View.VISIBLE);
            shop_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(bean.getTotal_price())));
            // Refund shows only for status 2 when the position does not contain 补拍. Price detail
            // shows only when the position contains neither 补拍 nor 散剪下单. For example, status 2
            // with a position containing 补拍 hides both. The position must be non-null here.
            text_refund_click.setVisibility(status == 2 && !bean.getInstallation_position().contains("补拍") ? View.VISIBLE : View.GONE);
            text_order_look.setVisibility(!bean.getInstallation_position().contains("补拍") && !bean.getInstallation_position().contains("散剪下单") ? View.VISIBLE : View.GONE);


            text_refund_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the whole line item to the listener, while the other actions pass only
                    // ids.
                    listener.OnRefundClickListener(bean);
                }
            });

            text_order_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the line item's own order id, not the parent order's.
                    listener.OnLookPriceDetailClickListener(bean.getOrder_id());
                }
            });
            linear_list.addView(view);
        }
    }

    public void setOnLookClickListener(LookClickListener listener) {
        this.listener = listener;
    }

    /**
     * Header actions pass the parent order's id; line-item actions pass the line item or its id.
     */
    public interface LookClickListener {
        void OnRefundClickListener(ToolOrderListEntity.DataBean.ListBean.ListBean2 bean);

        void OnLookPriceDetailClickListener(Integer order_id);

        void OnSupplementClickListener(Integer order_id);

        void OnPayClickListener(Integer order_id, double money);
    }
}
