/*
 * Shows the category pictures from the home head data, loading each picture URL into
 * image_category with 12 passed to BaseMyViewHolder.setImageURI.
 */
package com.mall.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.ShouyeHeadEntity;

import java.util.List;

public class ShouyeCategoryAdapter extends BaseQuickAdapter<ShouyeHeadEntity.DataBean.CategoryPictureQrBean, BaseMyViewHolder> {
    public ShouyeCategoryAdapter(List<ShouyeHeadEntity.DataBean.CategoryPictureQrBean> list) {
        super(R.layout.item_shouye_category, list);
    }

    @Override
    protected void convert(final BaseMyViewHolder holder, final ShouyeHeadEntity.DataBean.CategoryPictureQrBean data) {
        holder.setImageURI(R.id.image_category, data.getPictureurl(), 12);
    }
}
