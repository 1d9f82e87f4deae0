/*
 * Binds model entries into item_tool_model_list as square thumbnails with titles, four per row.
 */
package com.mall.Adapter;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.ToolModelListEntity;

import java.util.List;

/**
 * 模型
 */

public class ToolModelListAdapter extends BaseQuickAdapter<ToolModelListEntity.DataBean.ListBean, BaseMyViewHolder> {
    private int width;

    public ToolModelListAdapter(List datas) {
        super(R.layout.item_tool_model_list, datas);
        // Four cells across after removing 24 px, e.g. (720 - 24) / 4 = 174.
        width = (ScreenUtils.getScreenWidth() - 24) / 4;
    }

    @Override
    protected void convert(BaseMyViewHolder holder, ToolModelListEntity.DataBean.ListBean data) {
        // The image is requested at double the cell size, e.g. 348 for a 174 px cell.
        holder.setWidth_height(R.id.image_url, width, width)
                .setImageURI(R.id.image_url, data.getModel_img(), width * 2, width * 2)
                .setText(R.id.model_title, data.getModel_title());
    }

}
