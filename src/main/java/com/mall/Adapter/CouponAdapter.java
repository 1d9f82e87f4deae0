/*
 * Lists the user's coupons: each row shows the title, rule text, validity time, the formatted
 * discount amount and its condition. status picks the left panel color and which of the claim text
 * and the coupon image is shown. A tap on the claim text posts a ClickEntity with value 2 on the
 * default EventBus for a subscriber to handle.
 */
package com.mall.Adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.ClickEntity;
import com.mall.model.MyCouponEntity;
import com.mall.utils.DoubleUtil;
import com.mall.utils.PriceUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CouponAdapter extends BaseQuickAdapter<MyCouponEntity.DataBean.ListBean, BaseMyViewHolder> {
    public CouponAdapter(List data) {
        super(R.layout.item_my_coupon, data);
    }

    @Override
    protected void convert(BaseMyViewHolder holder, MyCouponEntity.DataBean.ListBean bean) {
        // A space is put before the title. The discount passes through DoubleUtil.Double2Decimal
        // and then PriceUtil.changTVsize before it is set.
        holder.setText(R.id.text_coupon_title, " " + bean.getCoupon_title())
                .setText(R.id.text_coupon_message, bean.getRule_content())
                .setText(R.id.text_coupon_time, bean.getCoupon_time())

                .setText(R.id.text_coupon_price_name,
                        PriceUtil.changTVsize(DoubleUtil
                                .Double2Decimal(bean.getMinus_price())))
                .setText(R.id.text_coupon_price_message, bean.getCoupon_condition());
        int status = bean.getStatus();
        // Status 0 shows the claim text; 1 hides it; 2 hides it and shows the ic_coupon_guoqi
        // image on the cD5 panel. Any other value changes neither the background nor the
        // visibility, so the row keeps whatever the recycled view had.
        if (status == 0) {
            holder.setBackgroundRes(R.id.linear_coupon_left_bac, R.color.zhutise)
                    .setGone(R.id.text_get_coupon, true)
                    .setGone(R.id.coupon_image, false);
        } else if (status == 1) {
            holder.setBackgroundRes(R.id.linear_coupon_left_bac, R.color.coupon_get)
                    .setGone(R.id.text_get_coupon, false)
                    .setGone(R.id.coupon_image, false);
        } else if (status == 2) {
            holder.setBackgroundRes(R.id.linear_coupon_left_bac, R.color.cD5)
                    .setGone(R.id.text_get_coupon, false)
                    .setGone(R.id.coupon_image, true)
                    .setImageResource(R.id.coupon_image, R.drawable.ic_coupon_guoqi);
        }
        // A new listener is set on each bind; the posted event carries only the constant 2, not
        // the coupon or its position.
        holder.getView(R.id.text_get_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ClickEntity(2));
            }
        });
    }
}
