/*
 * Lists category names in 11 sp text of one fixed color, marking the row at pos, index 0 at first,
 * with the hui_bac background while all others get white. setClickPostion rebinds every row, and
 * getClickPostion returns the index.
 */
package com.mall.Adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.Br2DCategoryEntity;

import java.util.List;

public class JS3DupdateClassifyAdapter extends BaseQuickAdapter<Br2DCategoryEntity.DataBean, BaseMyViewHolder> {
    private int pos = 0;
    public JS3DupdateClassifyAdapter(List<Br2DCategoryEntity.DataBean> data) {
        super(R.layout.item_text_yjchange_title, data);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, Br2DCategoryEntity.DataBean item) {
        TextView textView = helper.getView(R.id.text_title);
        textView.setText(item.getCategoryName());
        textView.setTextSize(11);
        textView.setTextColor(textView.getResources().getColor(R.color.qbb_nav2));
        // Both branches set a background, so a reused row never carries the selected shade over to
        // another position.
        if(pos == helper.getAdapterPosition()){
            textView.setBackgroundResource(R.color.hui_bac);
        }else {
            textView.setBackgroundResource(R.color.white);
        }
    }
    public void setClickPostion(int postion) {
        pos = postion;
        notifyDataSetChanged();
    }

    public int getClickPostion() {
        return pos;
    }
}
