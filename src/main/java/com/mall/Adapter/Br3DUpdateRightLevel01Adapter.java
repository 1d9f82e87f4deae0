/*
 * Lists resource names as text rows and marks the selected one with the theme colour, while other
 * rows use the secondary nav colour. The selected position is kept in pos and replaced through
 * setClickPostion, which redraws all rows.
 */
package com.mall.Adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.Image3DHZResouceEntity;

import java.util.List;

public class Br3DUpdateRightLevel01Adapter extends BaseQuickAdapter<Image3DHZResouceEntity, BaseMyViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted before any click.
     */
    private int pos = 0;

    public Br3DUpdateRightLevel01Adapter(List data) {
        super(R.layout.item_text_yjchange_title, data);
    }

    @Override
    protected void convert(BaseMyViewHolder holder, Image3DHZResouceEntity imgData) {
        TextView mTvTitle = holder.getView(R.id.text_title);
        mTvTitle.setText(imgData.getName());
        //点击了哪位，就修改哪位的titleView
        if (pos == holder.getAdapterPosition()) {
            // Colouring each row in both branches keeps a recycled row from showing a stale
            // highlight.
            mTvTitle.setTextColor(mTvTitle.getResources().getColor(R.color.zhutise));
        } else {
            mTvTitle.setTextColor(mTvTitle.getResources().getColor(R.color.qbb_nav2));
        }
    }

    /**
     * A position not in the list leaves every row in the nav colour.
     */
    public void setClickPostion(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    public int getClickPostion() {
        return pos;
    }
}
