/*
 * Fills one list-view row per ColorItemEntity: a swatch whose background is the item's value with
 * '#' prefixed, the meaning text, and the name in the text_xuhao view.
 */
package com.mall.Adapter;

import android.content.Context;
import android.graphics.Color;

import com.mall.ai.R;
import com.mall.model.ColorItemEntity;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class ColorResultKeywordListAdapter extends CommonAdapter<ColorItemEntity> {


    private Context context;

    private List<ColorItemEntity> beanList;

    /**
     * The context is only stored; binding goes through the view holder alone. Each value must
     * parse as a hex color or Color.parseColor throws during binding.
     */
    public ColorResultKeywordListAdapter(Context context, int layoutId, List<ColorItemEntity> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    public void setDataList(List<ColorItemEntity> beanList) {
        this.beanList = beanList;
    }

    @Override
    protected void convert(ViewHolder viewHolder, ColorItemEntity bean, int position) {

        viewHolder.setBackgroundColor(R.id.view_color, Color.parseColor("#" + bean.getValue()))
                .setText(R.id.text_keywod, bean.getMeaning())
                .setText(R.id.text_xuhao, bean.getName());


    }

}
