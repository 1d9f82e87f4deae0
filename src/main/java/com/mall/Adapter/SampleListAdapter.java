/*
 * Binds each sample entry's title and time to the two text views of item_sample, with no click
 * handling.
 */
package com.mall.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.SampleListEntity;

import java.util.List;

public class SampleListAdapter extends BaseQuickAdapter<SampleListEntity.DataBean, BaseMyViewHolder> {
    public SampleListAdapter(List<SampleListEntity.DataBean> list) {
        super(R.layout.item_sample, list);
    }

    @Override
    protected void convert(final BaseMyViewHolder holder, final SampleListEntity.DataBean data) {
        holder.setText(R.id.text_title, data.getSample_title())
                .setText(R.id.text_time, data.getSample_time());
    }
}
