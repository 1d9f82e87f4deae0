/*
 * Shows the goods of a case as list items, each with its image and name taken from the bean.
 */
package com.mall.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.CaseDetailEntity;

import java.util.List;

public class CaseDetailGoodsListAdapter extends BaseQuickAdapter<CaseDetailEntity.DataBean.ListGoodsBean, BaseMyViewHolder> {


    public CaseDetailGoodsListAdapter(List data) {
        super(R.layout.item_case_goods, data);
    }

    @Override
    protected void convert(BaseMyViewHolder holder, CaseDetailEntity.DataBean.ListGoodsBean item) {
        holder.setImageURI(R.id.image_goods, item.getGoods_img())
                .setText(R.id.goods_name, item.getGoods_name());

    }
}
