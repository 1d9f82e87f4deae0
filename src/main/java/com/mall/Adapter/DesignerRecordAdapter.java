/*
 * Shows designer money records with amount, designer name and time. Amounts containing a minus
 * sign are shown as given in qbb_nav. Other amounts get a leading "+" and price_red, so "50" shows
 * as "+50" while "-50" stays "-50".
 */
package com.mall.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.DesignerRecordEntity;

import java.util.List;

public class DesignerRecordAdapter extends BaseQuickAdapter<DesignerRecordEntity.DataBean.ListBean, BaseMyViewHolder> {

    public DesignerRecordAdapter( List data) {
        super(R.layout.item_designer_record,data);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, DesignerRecordEntity.DataBean.ListBean bean) {
        // The sign test is a substring check on the money string, so the value must be non-null
        // text.
        if (bean.getMoney().contains("-")){
            helper.setText(R.id.text_money,bean.getMoney()+"")
                    .setTextColor(R.id.text_money,mContext.getResources().getColor(R.color.qbb_nav));
        }else {
            helper.setText(R.id.text_money,"+"+bean.getMoney())
                    .setTextColor(R.id.text_money,mContext.getResources().getColor(R.color.price_red));
        }
        helper.setText(R.id.text_name,bean.getDesigner_name())
                .setText(R.id.text_time,bean.getCreated_time()+"");
    }


}
