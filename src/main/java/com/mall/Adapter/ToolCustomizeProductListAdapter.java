/*
 * Binds custom product entries into the shared item_tool_model_list layout as square images with
 * titles.
 */
package com.mall.Adapter;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.ToolCustomizeProductListEntity;

import java.util.List;

/**
 * 定制商品
 */

public class ToolCustomizeProductListAdapter extends BaseQuickAdapter<ToolCustomizeProductListEntity.DataBean.ListBean, BaseMyViewHolder> {
    private int width;

    public ToolCustomizeProductListAdapter(List datas) {
        super(R.layout.item_tool_model_list, datas);
        // Each image is a square half the screen width, e.g. 1080 px gives 540×540. It is computed
        // once at construction.
        width = ScreenUtils.getScreenWidth() / 2;
    }

    @Override
    protected void convert(BaseMyViewHolder holder, ToolCustomizeProductListEntity.DataBean.ListBean data) {
        holder.setWidth_height(R.id.image_url, width, width)
                .setImageURI(R.id.image_url, R.drawable.ic_zhanwei_loading02, data.getCustomize_img(), 0.5f)
                .setTextSize(R.id.model_title, 14f)
                .setText(R.id.model_title, data.getCustomize_title());
    }

}
