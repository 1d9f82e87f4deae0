/*
 * Binds coupon rows into coupon cards: type 1 shows a fixed amount off with a minimum spend, and
 * type 2 shows a discount rate with a cap. Every row also gets its name, scope, validity period
 * and claim-button state. Tapping the claim button passes the coupon id as a string to the
 * listener registered through setOnItemCheckListener.
 */
package com.mall.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.CouponDetailEntity;

import java.util.List;

public class CouponDetailAdapter extends BaseQuickAdapter<CouponDetailEntity.DataBean.RowsBean, BaseMyViewHolder> {

    private Context context;
    private OnCouponClickListener listener;


    public CouponDetailAdapter(List data , Context context) {
        super(R.layout.item_my_coupon_detail,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseMyViewHolder helper, final CouponDetailEntity.DataBean.RowsBean  dataBean) {
        // Types other than 1 or 2 leave both price texts untouched, so a recycled view keeps
        // whatever the previous row set there.
        switch (dataBean.getType()){
            case 1:
                helper.setText(R.id.text_coupon_price_name,"￥"+dataBean.getLinkrule())
                        .setText(R.id.text_coupon_price_message,"满"+dataBean.getBeyond()+"元可用");
                break;
            case 2:
                helper.setText(R.id.text_coupon_price_name,dataBean.getDiscount()+"折")
                        .setText(R.id.text_coupon_price_message,"限"+dataBean.getLimit()+"元内可用");
                break;

        }
        // A goodsid of "0" shows the all-store text, and any other id clears it. The claim button
        // shows only when usercount is not negative and userper exceeds it: userper 3 with
        // usercount 1 shows it, and usercount -1 hides it. The coupon_image view and the
        // coupon_get background apply when usercount is non-zero; at zero the image is hidden and
        // the panel uses zhutise.
        helper.setText(R.id.text_coupon_title,dataBean.getName()+"")

                .setText(R.id.text_coupon_message, TextUtils.equals(dataBean.getGoodsid(),"0")?"全场通用":"")
                .setText(R.id.text_coupon_time, dataBean.getStarttime() + "至" + dataBean.getEndtime())
                .setGone(R.id.text_get_coupon,dataBean.getUsercount()<0?false:dataBean.getUserper()>dataBean.getUsercount())
                .setGone(R.id.coupon_image,dataBean.getUsercount()==0?false:true)
                .setBackgroundRes(R.id.linear_coupon_left_bac,dataBean.getUsercount()==0?R.color.zhutise: R.color.coupon_get);

        helper.getView(R.id.text_get_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is joined with "" so the callback always receives a String, whatever type
                // the getter returns.
                listener.onCouponListener(dataBean.getDiscountcouponid()+"");
            }
        });
    }

    public interface OnCouponClickListener {
        void onCouponListener(String dataBean);
    }

    public void setOnItemCheckListener(OnCouponClickListener listener) {
        this.listener = listener;
    }
}
