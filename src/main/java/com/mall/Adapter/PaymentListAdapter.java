/*
 * Fills each row of the commission withdrawal history with its order number, time and amount, each
 * behind a fixed Chinese prefix. It then picks a destination icon and title from the row's canal
 * code.
 */
package com.mall.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.PaymentListEntity;

import java.util.List;

public class PaymentListAdapter extends BaseQuickAdapter<PaymentListEntity.DataBean.RowsBean, BaseMyViewHolder> {
    public PaymentListAdapter(List<PaymentListEntity.DataBean.RowsBean> list) {
        super(R.layout.item_commission_list, list);
    }

    @Override
    protected void convert(final BaseMyViewHolder holder, final PaymentListEntity.DataBean.RowsBean data) {
        holder.setText(R.id.text_commission_number, "提现订单号：" + data.getRechargingorderid())
                .setText(R.id.text_commission_time, "提现时间：" + data.getCreatetime())
                .setText(R.id.text_commission_price, "￥" + data.getTotalamount());
        String canal = data.getCanal();
        // Branch order matters here. A canal holding both "YE" and "WX", such as "WXYE", skips
        // this branch and is caught by the next one. "ZFBYE" has "YE" and no "WX", so it lands
        // here as balance.
        if (canal.contains("YE") && !canal.contains("WX")) {
            holder.setVisibility(R.id.image_pay_type, true)
                    .setImageResource(R.id.image_pay_type, R.drawable.ic_wallet_balance)
                    .setText(R.id.text_commission_title, "佣金提现到-余额");
        } else if (canal.contains("WXYE")) {
            holder.setVisibility(R.id.image_pay_type, true)
                    .setImageResource(R.id.image_pay_type, R.drawable.ic_pay_wx)
                    .setText(R.id.text_commission_title, "佣金提现到-微信");
        } else if (canal.contains("ZFB")) {
            holder.setVisibility(R.id.image_pay_type, true)
                    .setImageResource(R.id.image_pay_type, R.drawable.ic_pay_zfb)
                    .setText(R.id.text_commission_title, "佣金提现到-支付宝");
        }else {
            // Reached when no code matches, for example a plain "WX". The icon is hidden so that a
            // recycled row does not keep the icon from an earlier binding.
            holder.setVisibility(R.id.image_pay_type, false)
                    .setText(R.id.text_commission_title, "未知");
        }
    }
}
