/*
 * Lists orders with the user's name, formatted total price and creation time. When a row's
 * look-detail text is tapped, its order id goes to the registered OnMyListener.
 */
package com.mall.Adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.ToolLevelOrderListEntity;
import com.mall.utils.DoubleUtil;
import com.mall.utils.PriceUtil;

import java.util.List;

public class ToolLevelOrderListAdapter extends BaseQuickAdapter<ToolLevelOrderListEntity.DataBean.ListBean, BaseMyViewHolder> {
    /**
     * Set through setOnMyListener. It must be registered before any detail tap, because onClick
     * calls it without a null check.
     */
    private OnMyListener myListener;

    public ToolLevelOrderListAdapter(List datas) {
        super(R.layout.item_tool_level_order_list, datas);
    }

    @Override
    protected void convert(BaseMyViewHolder holder, final ToolLevelOrderListEntity.DataBean.ListBean data) {
        holder.setText(R.id.text_user_name, data.getUser_name())
                .setText(R.id.text_order_price, PriceUtil.changTVsize(DoubleUtil.Double2Decimal(data.getTotal_price())))
                .setText(R.id.text_created_time, data.getCreated_time());

        holder.setOnClickListener(R.id.text_look_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myListener.OnLookDetailListener(data.getOrder_id());
            }
        });
    }

    public void setOnMyListener(OnMyListener myListener) {
        this.myListener = myListener;
    }

    /**
     * Callback for the detail action; it receives the order id of the tapped row.
     */
    public interface OnMyListener {
        void OnLookDetailListener(int id);
    }
}
