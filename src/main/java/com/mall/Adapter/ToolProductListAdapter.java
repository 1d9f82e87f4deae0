/*
 * Binds finished product entries into item_tool_model_list with an image and a title of text size
 * 14. Unlike the model and fabric adapters, it sets no fixed image size and leaves that to the
 * layout.
 */
package com.mall.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.ToolProductListEntity;

import java.util.List;

/**
 * 成品
 */

public class ToolProductListAdapter extends BaseQuickAdapter<ToolProductListEntity.DataBean.ListBean, BaseMyViewHolder> {
    public ToolProductListAdapter(List datas) {
        super(R.layout.item_tool_model_list, datas);
    }

    @Override
    protected void convert(BaseMyViewHolder holder, ToolProductListEntity.DataBean.ListBean data) {
        holder.setImageURI(R.id.image_url, R.drawable.ic_zhanwei_loading02, data.getProduct_show_img(), 0.5f)
                .setTextSize(R.id.model_title, 14f)
                .setText(R.id.model_title, data.getProduct_title());
    }

}
