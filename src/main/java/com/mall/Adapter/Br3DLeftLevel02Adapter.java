/*
 * Lists second-level category names as text rows. The selected row gets a translucent dark
 * background and theme-coloured text, while other rows have no background and white text. The
 * selected position lives in pos, and setClickPostion changes it and then redraws every row.
 */
package com.mall.Adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.Image2DPopEntity;

import java.util.List;

public class Br3DLeftLevel02Adapter extends BaseQuickAdapter<Image2DPopEntity.DataBean.QbbCategoryQrsBean, BaseMyViewHolder> {
    /**
     * Starts at 0, so the first sub-category is highlighted initially.
     */
    private int pos = 0;

    public Br3DLeftLevel02Adapter(List data) {
        super(R.layout.item_text_yjchange_title, data);
    }

    @Override
    protected void convert(BaseMyViewHolder holder, Image2DPopEntity.DataBean.QbbCategoryQrsBean imgData) {
        TextView mTvTitle = holder.getView(R.id.text_title);
        mTvTitle.setTextSize(13);
        mTvTitle.setText(imgData.getCategoryName());
        mTvTitle.setTextColor(mTvTitle.getResources().getColor(R.color.white));
        //点击了哪位，就修改哪位的titleView
        if (pos == holder.getAdapterPosition()) {
            // Both the background and the text colour are set in each branch so that a recycled
            // row never keeps another row's highlight.
            mTvTitle.setBackgroundColor(mTvTitle.getResources().getColor(R.color.touming_black_22));
            mTvTitle.setTextColor(mTvTitle.getResources().getColor(R.color.zhutise));
        } else {
            // Clearing the background removes the tint a reused holder may still carry from an
            // earlier selected row.
            mTvTitle.setBackground(null);
            mTvTitle.setTextColor(mTvTitle.getResources().getColor(R.color.white));
        }
    }

    public void setClickPostion(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

}
