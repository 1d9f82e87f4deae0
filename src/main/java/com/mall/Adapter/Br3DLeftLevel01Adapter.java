/*
 * Lists top-level category names as text rows and colours the selected row's text with the theme
 * colour, while every other row stays white. Selection is held in pos and replaced by
 * setClickPostion, which redraws the whole list.
 */
package com.mall.Adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.Image2DPopEntity;

import java.util.List;

public class Br3DLeftLevel01Adapter extends BaseQuickAdapter<Image2DPopEntity.DataBean, BaseMyViewHolder> {
    /**
     * Starts at 0, so the first category is highlighted before any click.
     */
    private int pos = 0;

    public Br3DLeftLevel01Adapter(List data) {
        super(R.layout.item_text_yjchange_title, data);
    }

    @Override
    protected void convert(BaseMyViewHolder holder, Image2DPopEntity.DataBean imgData) {
        TextView mTvTitle = holder.getView(R.id.text_title);
        mTvTitle.setTextSize(13);
        mTvTitle.setText(imgData.getCategoryName());
        //点击了哪位，就修改哪位的titleView
        if (pos == holder.getAdapterPosition()) {
            mTvTitle.setTextColor(mTvTitle.getResources().getColor(R.color.zhutise));
        } else {
            mTvTitle.setTextColor(mTvTitle.getResources().getColor(R.color.white));
        }

    }

    /**
     * Any position outside the list simply leaves every row white.
     */
    public void setClickPostion(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

}
