/*
 * Shows each string in the goods_name view of the item_shouye_goods layout.
 */
package com.mall.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;

import java.util.List;

public class QbbAdapter extends BaseQuickAdapter<String, BaseMyViewHolder> {
    public QbbAdapter(List<String> list) {
        super(R.layout.item_shouye_goods, list);
    }

    @Override
    protected void convert(final BaseMyViewHolder holder, final String data) {
        // Concatenating with "" turns a null entry into the text "null".
        holder.setText(R.id.goods_name, "" + data);
    }
}
