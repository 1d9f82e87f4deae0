/*
 * Shows exchange records: an image loaded with Glide into a round image view, the exchange time,
 * the title, and one cost line combining points and money.
 */
package com.mall.Adapter;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.FractionExchangeRecordListEntity;
import com.mall.utils.DoubleUtil;
import com.tencent.smtt.sdk.ui.dialog.widget.RoundImageView;

import java.util.List;

public class FractionExchangeRecordListAdapter extends BaseQuickAdapter<FractionExchangeRecordListEntity.DataBean.ListBean, BaseMyViewHolder> {

    public FractionExchangeRecordListAdapter(List data) {
        super(R.layout.item_fraction_exchange,data);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, FractionExchangeRecordListEntity.DataBean.ListBean bean) {
        RoundImageView imageView = helper.getView(R.id.image_exchange);
        Glide.with(mContext).load(bean.getGoods_img()).into(imageView);
        int fraction = bean.getGoods_fraction();
        double price = bean.getGoods_price();
        String fractionStr = "";
        String priceStr = "";
        // Zero points still show as "0积分" because the test is >= 0; only a negative value leaves
        // the points text empty.
        if (fraction>= 0){
            fractionStr = fraction+"积分";
        }
        // Money appears only when above zero, formatted by DoubleUtil.Double2Decimal.
        if (price>0){
            priceStr = "￥"+ DoubleUtil.Double2Decimal(price);
        }
        // The " + " joiner is added only when money text exists. For example, 100 points with
        // price 0 gives just "100积分", and 100 points with a price gives "100积分 + ￥" followed by
        // the formatted price.
        helper.setText(R.id.text_exchange_time,"兑换时间："+bean.getRecord_time())
                .setText(R.id.text_exchange_title,bean.getGoods_title())
                .setText(R.id.text_exchange_fraction,fractionStr+(StringUtils.isEmpty(priceStr)?"":" + "+priceStr));

    }


}
