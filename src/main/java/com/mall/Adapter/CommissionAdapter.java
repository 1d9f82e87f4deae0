/*
 * Binds commission records: each row shows the invitee name, the mall order id, the update time
 * and the commission amount behind a yuan sign, with the payment type image hidden.
 */
package com.mall.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.CommissionListEntity;

import java.util.List;

public class CommissionAdapter extends BaseQuickAdapter<CommissionListEntity.DataBean.RowsBean, BaseMyViewHolder> {


    public CommissionAdapter(List data) {
        super(R.layout.item_commission_list, data);
    }

    @Override
    protected void convert(BaseMyViewHolder holder, CommissionListEntity.DataBean.RowsBean bean) {
        holder.setVisibility(R.id.image_pay_type,false)
                .setText(R.id.text_commission_title, bean.getInviteesname())
                .setText(R.id.text_commission_number, bean.getMallorderid() + "")
                .setText(R.id.text_commission_time, bean.getUpdatetime())
                .setText(R.id.text_commission_price, "￥" + bean.getComission());

    }
}
