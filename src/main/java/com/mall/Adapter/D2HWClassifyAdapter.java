/*
 * Lists classification names as single text rows. The row whose adapter position equals the stored
 * index gets the hui_bac background and zhutise text; all others get white and qbb_nav. The index
 * starts at 0, so the first row is highlighted before any tap.
 */
package com.mall.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.Image2DHWClassifyEntity;

import java.util.List;

public class D2HWClassifyAdapter extends BaseQuickAdapter<Image2DHWClassifyEntity.DataBean, BaseMyViewHolder> {
    private Integer position;

    public D2HWClassifyAdapter(List data) {
        super(R.layout.item_text_one_2,data);
        this.position = 0;
    }

    @Override
    protected void convert(BaseMyViewHolder helper, Image2DHWClassifyEntity.DataBean bean) {
        helper.setText(R.id.text_title,bean.getGoodsName()+"");
        if (helper.getAdapterPosition() == position){
            helper.setBackgroundColor(R.id.text_title,helper.getConvertView().getResources().getColor(R.color.hui_bac))
                    .setTextColor(R.id.text_title,helper.getConvertView().getResources().getColor(R.color.zhutise));
        }else {
            helper.setBackgroundColor(R.id.text_title,helper.getConvertView().getResources().getColor(R.color.white))
                    .setTextColor(R.id.text_title,helper.getConvertView().getResources().getColor(R.color.qbb_nav));
        }
    }

    /**
     * The previous highlight is not remembered, so every row is rebound to clear it.
     */
    public void setClickPostion(int postion){
        this.position = postion;
        notifyDataSetChanged();
    }
}
