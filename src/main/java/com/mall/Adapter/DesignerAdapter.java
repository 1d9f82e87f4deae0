/*
 * Fills designer rows with each designer's head image, name, explanation and a price prefixed with
 * the yuan sign; there is no click handling or selection state.
 */
package com.mall.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.DesignerEntity;

import java.util.List;

public class DesignerAdapter extends BaseQuickAdapter<DesignerEntity.DataBean.ListBean, BaseMyViewHolder> {

    public DesignerAdapter( List data) {
        super(R.layout.item_designer,data);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, DesignerEntity.DataBean.ListBean bean) {
        // Appending "" makes the explanation a String, so a null explanation shows as the text
        // "null".
        helper.setImageURI(R.id.image_designer,bean.getHead())
                .setText(R.id.text_name,bean.getName())
                .setText(R.id.text_msg,bean.getExplain()+"")
                .setText(R.id.text_money,"￥"+bean.getPrice());

    }


}
