/*
 * Lists companies by name, one row per bean.
 */
package com.mall.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.CompanyListEntity;

import java.util.List;

public class ChooseCompanyAdapter extends BaseQuickAdapter<CompanyListEntity.DataBean, BaseMyViewHolder> {
    public ChooseCompanyAdapter(List data) {
        super(R.layout.item_choose_company, data);
    }


    @Override
    protected void convert(BaseMyViewHolder holder, CompanyListEntity.DataBean item) {
        holder.setText(R.id.text_company_name, item.getCompanyname());
    }
}
