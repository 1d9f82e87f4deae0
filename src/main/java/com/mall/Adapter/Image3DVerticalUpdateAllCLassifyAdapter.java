/*
 * Lists category names at 14 sp. The row at pos, index 0 at first, is drawn in the theme color and
 * all others in white. setClickPostion rebinds every row so the old selection loses its color.
 */
package com.mall.Adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.Br2DCategoryEntity;

import java.util.List;

public class Image3DVerticalUpdateAllCLassifyAdapter extends BaseQuickAdapter<Br2DCategoryEntity.DataBean, BaseMyViewHolder> {
    private int pos = 0;
    public Image3DVerticalUpdateAllCLassifyAdapter(List<Br2DCategoryEntity.DataBean> data) {
        super(R.layout.item_text_yjchange_title, data);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, Br2DCategoryEntity.DataBean item) {
        TextView textView = helper.getView(R.id.text_title);
        textView.setText(item.getCategoryName());
        textView.setTextSize(14);
        int adapterPosition = helper.getAdapterPosition();
        // The color is decided on each bind from the live adapter position, so a reused view never
        // keeps a stale highlight.
        textView.setTextColor(textView.getResources().getColor(pos == adapterPosition ? R.color.zhutise : R.color.white));
    }
    public void setClickPostion(int postion) {
        pos = postion;
        notifyDataSetChanged();
    }

    public int getClickPostion() {
        return pos;
    }
}
