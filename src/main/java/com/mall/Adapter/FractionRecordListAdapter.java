/*
 * Binds each points-record row to its layout, showing the signed point change, its title and its
 * time, with the amount colored by its sign.
 */
package com.mall.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.FractionRecordListEntity;

import java.util.List;

public class FractionRecordListAdapter extends BaseQuickAdapter<FractionRecordListEntity.DataBean.ListBean, BaseMyViewHolder>{
    public FractionRecordListAdapter(List<FractionRecordListEntity.DataBean.ListBean> data) {
        super(R.layout.item_fraction_record, data);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, FractionRecordListEntity.DataBean.ListBean item) {
        int record_fraction = item.getRecord_fraction();
        // Zero and positive values get an explicit plus sign and the price_red color, while
        // negative ones rely on the int's own minus sign: 5 shows "+5积分", 0 shows "+0积分" and -3
        // shows "-3积分" in qbb_nav.
        helper.setText(R.id.text_fraction_record_price, record_fraction >= 0 ? "+"+record_fraction +"积分" : record_fraction + "积分")
                .setTextColor(R.id.text_fraction_record_price, mContext.getResources().getColor(record_fraction >= 0 ? R.color.price_red : R.color.qbb_nav))
                .setText(R.id.text_fraction_record_title, item.getRecord_title())
                .setText(R.id.text_fraction_record_time, item.getRecord_time());
    }
}
