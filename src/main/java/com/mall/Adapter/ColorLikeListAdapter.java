/*
 * Binds ColorItemEntity rows in a list view. Each row gets two TextViews switched to the icon font
 * from assets, a glyph tinted with the item's hex value, and the item name. A row with a null or
 * empty name hides the choose view and shows the R.string.icon_kongxin_yuanquan glyph. Otherwise
 * the choose view shows R.string.icon_clolr_no and the color view shows R.string.icon_yuanquan.
 */
package com.mall.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.mall.ai.R;
import com.mall.model.ColorItemEntity;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class ColorLikeListAdapter extends CommonAdapter<ColorItemEntity> {


    private Context context;

    private List<ColorItemEntity> beanList;

    /**
     * The context is kept for the string and asset lookups in convert; the item list itself is
     * handed to CommonAdapter.
     */
    public ColorLikeListAdapter(Context context, int layoutId, List<ColorItemEntity> datas) {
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
        // The name decides the branch; TextUtils.isEmpty is true for both null and "". In both
        // branches the value gets a '#' prefix, so it must be hex digits that Color.parseColor
        // accepts, or binding throws IllegalArgumentException.
        if (TextUtils.isEmpty(name)) {
            viewHolder.setVisible(R.id.text_choose, false)
                    .setText(R.id.text_color, context.getResources().getString(R.string.icon_kongxin_yuanquan))
                    .setTextColor(R.id.text_color, Color.parseColor("#" + bean.getValue()))
                    .setText(R.id.text_name, bean.getName());
        } else {
            viewHolder.setVisible(R.id.text_choose, true)
                    .setText(R.id.text_choose, context.getResources().getString(R.string.icon_clolr_no))
                    .setText(R.id.text_color, context.getResources().getString(R.string.icon_yuanquan))
                    .setTextColor(R.id.text_color, Color.parseColor("#" + bean.getValue()))
                    .setText(R.id.text_name, bean.getName());
        }


    }

    /**
     * Creates a new Typeface from iconfont/iconfont.ttf on every call, so each bound row loads the
     * asset twice. It returns the adapter so calls can be chained.
     */
    public ColorLikeListAdapter setIconText(Context context, TextView textView) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
        textView.setTypeface(typeface);
        return this;
    }
}
