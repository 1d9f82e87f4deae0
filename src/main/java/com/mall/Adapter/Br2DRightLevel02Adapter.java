/*
 * Shows category names at 16sp in a single-highlight list keyed by adapter position and starting
 * at row 0: the selected row gets a grey background and highlight text, and the others get white
 * with a second normal text color. setClickPostion moves the selection and redraws every row, and
 * getClickPostion returns it.
 */
package com.mall.Adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.Br2DCategoryEntity;

import java.util.List;

public class Br2DRightLevel02Adapter extends BaseQuickAdapter<Br2DCategoryEntity.DataBean, BaseMyViewHolder> {

    private int pos = 0;

    public Br2DRightLevel02Adapter(List data) {
        super(R.layout.item_text_yjchange_title, data);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, Br2DCategoryEntity.DataBean item) {
        TextView title = helper.getView(R.id.text_title);
        title.setText(item.getCategoryName());
        title.setTextSize(16);
        // Read once so that the background and the text color both compare against the same
        // position.
        int adapterPosition = helper.getAdapterPosition();
        title.setBackgroundResource(pos == adapterPosition ? R.color.xian_EEE : R.color.white);
        title.setTextColor(title.getResources().getColor(pos == adapterPosition ? R.color.zhutise : R.color.qbb_nav2));
    }

    public void setClickPostion(int position){
        this.pos = position;
        notifyDataSetChanged();
    }

    public int getClickPostion() {
        return pos;
    }
}
