/*
 * Displays color swatches. Each row's content is scrolled and rotated by values from its bean,
 * sized to an eighth of the screen width, and given a text color parsed from the bean's value.
 */
package com.mall.Adapter;

import android.graphics.Color;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.ColorItemEntity;
import com.mall.utils.ScreenUtil;

import java.util.List;

public class ColorAdapter extends BaseQuickAdapter<ColorItemEntity, BaseMyViewHolder> {

    /**
     * Starts at -1 and is changed by setClickPostion, which also redraws every row.
     */
    private int pos = -1;
    private int width = 0;

    public ColorAdapter(List data) {
        super(R.layout.item_color, data);
        width = ScreenUtil.getScreenWidth(App.mInstance);
    }

    @Override
    protected void convert(BaseMyViewHolder holder, ColorItemEntity item) {

        LinearLayout linearLayout = holder.getView(R.id.linear_content);

        int scroll = item.getScroll();
        int rotation = item.getRotation();

        // The vertical scroll is twice the horizontal one; a scroll of 5 gives an offset of 5
        // across and 10 down.
        linearLayout.setScrollX(scroll);
        linearLayout.setScrollY(scroll * 2);
        linearLayout.setRotation(rotation);

        // The value is prefixed with "#" for Color.parseColor, so it must be six or eight hex
        // digits, or parsing throws IllegalArgumentException.
        holder.setWidth(R.id.linear_content, width / 8)
                .setIconText(mContext, R.id.text_color)
                .setIconText(mContext, R.id.text_choose)
                .setVisibility(R.id.text_choose, item.isCheck())
                .setTextColor(R.id.text_color, Color.parseColor("#" + item.getValue()))
                .setText(R.id.text_name, item.getName());
    }

    public void setClickPostion(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }
}
