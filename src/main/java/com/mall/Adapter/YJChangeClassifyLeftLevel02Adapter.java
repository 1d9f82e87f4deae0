/*
 * Binds second-level category entries to text rows that show each entry's category name, and
 * highlights the one row whose adapter position equals the stored selection. Callers move the
 * highlight by passing a new position to setClickPostion, which rebinds every row.
 */
package com.mall.Adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.ImageYjhzClassifyEntity;

import java.util.List;

/**
 * 二层级 文字
 */
public class YJChangeClassifyLeftLevel02Adapter extends BaseQuickAdapter<ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean, BaseMyViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted before any click, while a value outside the
     * list highlights no row.
     */
    private int pos = 0;

    public YJChangeClassifyLeftLevel02Adapter(List<ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean> list) {
        super(R.layout.item_text_yjchange_title, list);
    }


    @Override
    protected void convert(BaseMyViewHolder helper, ImageYjhzClassifyEntity.DataBean.QbbCategoryQrsBean item) {
        TextView text_title = helper.getView(R.id.text_title);
        text_title.setText(item.getCategoryName());
        text_title.setTextSize(13);
        text_title.setTextColor(text_title.getResources().getColor(R.color.qbb_nav2));
        // Both branches set the background and text color, because a recycled row otherwise keeps
        // the colors of the item it showed before.
        if (pos == helper.getAdapterPosition()) {
            text_title.setBackgroundResource(R.color.hui_bac);
            text_title.setTextColor(mContext.getResources().getColor(R.color.zhutise));
        } else {
            text_title.setBackgroundResource(R.color.white);
            text_title.setTextColor(mContext.getResources().getColor(R.color.qbb_nav2));
        }
    }

    public void setClickPostion(int p) {
        pos = p;
        notifyDataSetChanged();
    }
}
