/*
 * Lists cart entries by goods item name and highlights the entry at selectedIndex with the
 * shape_circle_zhutise_5 background and white text. The others get shape_circle_hui_5 and qbb_nav.
 * selectedIndex starts at -1, so nothing is highlighted until setSelectedIndex is called, and
 * getSelectedIndex returns -1 in that state.
 */
package com.mall.Adapter;

import android.content.Context;

import com.mall.ai.R;
import com.mall.model.CartEntity;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class MallPopGGTitleAdapter extends CommonAdapter<CartEntity.DataBean> {

    private Context context;
    private int selectedIndex=-1;

    public MallPopGGTitleAdapter(Context context, int layoutId, List<CartEntity.DataBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, CartEntity.DataBean item, int position) {
        holder.setText(R.id.text_classify_pop_name, item.getGoodsItemName());
        if (selectedIndex==position){
            holder.setBackgroundRes(R.id.linear_classify_check,R.drawable.shape_circle_zhutise_5)
                    .setTextColor(R.id.text_classify_pop_name,context.getResources().getColor(R.color.white));
        }
        else {
            holder.setBackgroundRes(R.id.linear_classify_check,R.drawable.shape_circle_hui_5)
                    .setTextColor(R.id.text_classify_pop_name,context.getResources().getColor(R.color.qbb_nav));
        }
    }

    /**
     * Refreshes the whole list because the previously selected row must also lose its highlight.
     */
    public void setSelectedIndex(int selectedIndex){
        this.selectedIndex = selectedIndex;
        this.notifyDataSetChanged();
    }

    public int getSelectedIndex(){
        return this.selectedIndex;
    }
}
