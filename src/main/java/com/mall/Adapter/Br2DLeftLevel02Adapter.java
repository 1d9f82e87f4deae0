/*
 * Shows second-level category names using the same single-highlight scheme: position 0 is
 * highlighted at first, and setClickPostion moves the highlight and redraws every row. No getter
 * is provided, so callers keep their own record of the chosen position.
 */
package com.mall.Adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.Image2DPopEntity;

import java.util.List;

public class Br2DLeftLevel02Adapter extends BaseQuickAdapter<Image2DPopEntity.DataBean.QbbCategoryQrsBean, BaseMyViewHolder> {

    private int pos = 0;

    public Br2DLeftLevel02Adapter(List data) {
        super(R.layout.item_text_yjchange_title, data);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, Image2DPopEntity.DataBean.QbbCategoryQrsBean item) {
        TextView title = helper.getView(R.id.text_title);
        title.setTextSize(18);
        title.setText(item.getCategoryName());
        title.setTextColor(title.getResources().getColor(R.color.qbb_nav));
        // Exactly one row matches while pos is inside the list; if pos is past the end, every row
        // shows the normal color.
        if (pos == helper.getAdapterPosition()){
            title.setTextColor(title.getResources().getColor(R.color.zhutise));
        }else {
            title.setTextColor(title.getResources().getColor(R.color.qbb_nav));
        }
    }


    public void setClickPostion(int position){
        this.pos = position;
        notifyDataSetChanged();
    }

}
