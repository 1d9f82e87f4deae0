/*
 * Shows each Image2DSourceEntity.DataBean as a 16sp title and highlights one row, the stored
 * clicked position, in the zhutise color while the other rows use qbb_nav. pos starts at 0, so the
 * first row is marked before any click, and getClickPostion returns 0 in that state.
 */
package com.mall.Adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.Image2DSourceEntity;

import java.util.List;

public class MakeAddressListAdapter extends BaseQuickAdapter<Image2DSourceEntity.DataBean,BaseMyViewHolder> {

    private int pos=0;

    public MakeAddressListAdapter(List data) {
        super(R.layout.item_text_yjchange_title, data);
    }

    @Override
    protected void convert(BaseMyViewHolder baseViewHolder, Image2DSourceEntity.DataBean o) {
        TextView title =baseViewHolder.getView(R.id.text_title);
        title.setTextSize(16);
        title.setText(o.getPictureName());
        if (pos == baseViewHolder.getAdapterPosition()){
            title.setTextColor(title.getResources().getColor(R.color.zhutise));
        }else {
            title.setTextColor(title.getResources().getColor(R.color.qbb_nav));
        }
    }

    /**
     * Redraws every row so that both the previously marked row and the new one change color.
     */
    public void setClickPostion(int poantion){
        this.pos=poantion;
        notifyDataSetChanged();
    }

    public int getClickPostion(){
        return pos;
    }
}
