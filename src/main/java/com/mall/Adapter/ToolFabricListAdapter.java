/*
 * Binds fabric entries into item_tool_model_list as square thumbnails with titles, sized for four
 * per row.
 */
package com.mall.Adapter;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.ToolFabricListEntity;

import java.util.List;

/**
 * 面料
 */

public class ToolFabricListAdapter extends BaseQuickAdapter<ToolFabricListEntity.DataBean.ListBean, BaseMyViewHolder> {
    private int width;

    public ToolFabricListAdapter(List datas) {
        super(R.layout.item_tool_model_list, datas);
        // 24 px is removed before splitting the width into four, e.g. (1080 - 24) / 4 = 264.
        // Integer division drops any remainder.
        width = (ScreenUtils.getScreenWidth() - 24) / 4;
    }

    @Override
    protected void convert(BaseMyViewHolder holder, ToolFabricListEntity.DataBean.ListBean data) {
        // The image is requested at twice the displayed cell size, e.g. 528 for a 264 px cell.
        holder.setWidth_height(R.id.image_url, width, width)
                .setImageURI(R.id.image_url, data.getFabric_img(), width * 2, width * 2)
                .setText(R.id.model_title, data.getFabric_title());
    }

}
