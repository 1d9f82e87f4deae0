/*
 * Lists first-level categories, coloring the selected position's title zhutise and all others
 * qbb_nav2.
 */
package com.mall.Adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.ImageYjhzClassifyEntity;

import java.util.List;

public class YJChangeClassifyLeftLevel01Adapter extends BaseQuickAdapter<ImageYjhzClassifyEntity.DataBean, BaseMyViewHolder> {

    /**
     * Starts at 0, so the first category is highlighted before any tap.
     */
    private int pos = 0;

    public YJChangeClassifyLeftLevel01Adapter(List<ImageYjhzClassifyEntity.DataBean> dataList) {
        super(R.layout.item_text_yjchange_title, dataList);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, ImageYjhzClassifyEntity.DataBean item) {
        TextView text_title = (TextView) helper.getView(R.id.text_title);
        text_title.setText(item.getCategoryName());
        text_title.setTextSize(13);
        if (pos == helper.getAdapterPosition()) {
            text_title.setTextColor(text_title.getResources().getColor(R.color.zhutise));
        } else {
            text_title.setTextColor(text_title.getResources().getColor(R.color.qbb_nav2));
        }
    }

    public void setClickPostion(int pos) {
        this.pos = pos;
        // A full rebind makes the previously selected title lose its color.
        notifyDataSetChanged();
    }

}
