/*
 * Lists resource names as text rows, colouring the selected row with the theme colour and the
 * others with the nav colour. Optionally every row can be given one fixed width through
 * setItemWidth. Both the selection and the width are held in fields and read by convert on each
 * bind, and each setter redraws the whole list.
 */
package com.mall.Adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.Image3DHZResouceEntity;

import java.util.List;

public class Br3DUpdateHWLevel01Adapter extends BaseQuickAdapter<Image3DHZResouceEntity, BaseMyViewHolder> {
    private int pos = 0;
    /**
     * A value of 0 means no width has been set, so rows keep their layout width.
     */
    private int width = 0;

    public Br3DUpdateHWLevel01Adapter(List data) {
        super(R.layout.item_text_yjchange_title, data);
    }

    @Override
    protected void convert(BaseMyViewHolder holder, Image3DHZResouceEntity imgData) {
        TextView mTvTitle = holder.getView(R.id.text_title);
        mTvTitle.setTextSize(13);
        mTvTitle.setText(imgData.getName());
        // Only a positive width is applied. A width set back to 0 does not restore rows that were
        // already widened.
        if (width > 0)
            holder.setWidth(R.id.text_title, width);
        //点击了哪位，就修改哪位的titleView
        if (pos == holder.getAdapterPosition()) {
            mTvTitle.setTextColor(mTvTitle.getResources().getColor(R.color.zhutise));
        } else {
            mTvTitle.setTextColor(mTvTitle.getResources().getColor(R.color.qbb_nav));
        }
    }


    /**
     * Redraws every row so the new width reaches holders that are already bound.
     */
    public void setItemWidth(int itemWidth) {
        this.width = itemWidth;
        notifyDataSetChanged();
    }

    public void setClickPostion(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    public int getClickPostion() {
        return pos;
    }
}
