/*
 * Shows first-level category names in a list where one row, tracked by adapter position, is drawn
 * in the highlight color and the others in the normal color. Row 0 is highlighted at first;
 * setClickPostion moves the highlight and rebinds every row, and getClickPostion returns the
 * current choice.
 */
package com.mall.Adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.Image2DPopEntity;

import java.util.List;

public class Br2DLeftLevel01Adapter extends BaseQuickAdapter<Image2DPopEntity.DataBean, BaseMyViewHolder> {

    private int pos = 0;

    public Br2DLeftLevel01Adapter(List data) {
        super(R.layout.item_text_2dhz_pop_title, data);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, Image2DPopEntity.DataBean item) {
        TextView title = helper.getView(R.id.text_title);
        title.setTextSize(18);
        title.setText(item.getCategoryName());
        // The highlight is tied to list position, not to the data item, and is compared at bind
        // time.
        if (pos == helper.getAdapterPosition()){
            title.setTextColor(title.getResources().getColor(R.color.zhutise));
        }else {
            title.setTextColor(title.getResources().getColor(R.color.qbb_nav));
        }
    }


    public void setClickPostion(int position){
        this.pos = position;
        notifyDataSetChanged();
    }

    public int getClickPostion() {
        return pos;
    }

}
