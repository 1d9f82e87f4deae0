/*
 * Binds result colors in a list view as a glyph in each item's hex color plus its name, with both
 * icon TextViews switched to the icon font from assets. Unlike ColorLikeListAdapter, the name
 * never changes the glyphs: the choose view is always hidden and the color view always shows
 * R.string.icon_yuanquan.
 */
package com.mall.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.mall.ai.R;
import com.mall.model.ColorItemEntity;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class ColorResultListAdapter extends CommonAdapter<ColorItemEntity> {


    private Context context;

    private List<ColorItemEntity> beanList;

    public ColorResultListAdapter(Context context, int layoutId, List<ColorItemEntity> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    public void setDataList(List<ColorItemEntity> beanList) {
        this.beanList = beanList;
    }

    @Override
    protected void convert(ViewHolder viewHolder, ColorItemEntity bean, int position) {

        String name = bean.getName();
        TextView textView = viewHolder.getView(R.id.text_color);
        TextView textChoose = viewHolder.getView(R.id.text_choose);
        setIconText(context, textView);
        setIconText(context, textChoose);
        // Every row takes this same path whatever its fields hold. The '#'-prefixed value must
        // parse as a color, or Color.parseColor throws IllegalArgumentException.
        viewHolder.setVisible(R.id.text_choose, false)
                .setText(R.id.text_color, context.getResources().getString(R.string.icon_yuanquan))
                .setTextColor(R.id.text_color, Color.parseColor("#" + bean.getValue()))
                .setText(R.id.text_name, bean.getName());

    }

    /**
     * Builds a new Typeface from iconfont/iconfont.ttf on every call, so each bound row loads it
     * twice. It returns the adapter for chaining.
     */
    public ColorResultListAdapter setIconText(Context context, TextView textView) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
        textView.setTypeface(typeface);
        return this;
    }
}
