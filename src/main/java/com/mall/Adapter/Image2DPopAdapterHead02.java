/*
 * Uses the same tab binding as the top-level head adapter, but for the sub-categories of one
 * category at 13 sp. The row at pos, index 0 at first, keeps its saved layout background and the
 * theme color, and all others get no background and white text.
 */
package com.mall.Adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.Image2DPopEntity;

import java.util.List;

public class Image2DPopAdapterHead02 extends BaseQuickAdapter<Image2DPopEntity.DataBean.QbbCategoryQrsBean, BaseMyViewHolder> {
    private int pos = 0;
    public Image2DPopAdapterHead02(List<Image2DPopEntity.DataBean.QbbCategoryQrsBean> data) {
        super(R.layout.item_text_2d_head01, data);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, Image2DPopEntity.DataBean.QbbCategoryQrsBean item) {
        TextView view = helper.getView(R.id.text_title);
        helper.setText(R.id.text_title,item.getCategoryName());
        view.setTextSize(13);
        // The first bind stores the layout's background under the view's id as a tag, so a
        // recycled row that was cleared to null can get it back when it becomes selected.
        if (view.getTag(R.id.text_title) == null) {
            view.setTag(R.id.text_title, view.getBackground());
        }
        if(helper.getAdapterPosition() == pos){
            view.setBackground((Drawable) view.getTag(R.id.text_title));
            view.setTextColor(mContext.getResources().getColor(R.color.zhutise));
        }else {
            view.setBackground(null);
            view.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }
    public void setClickPostion(int postion) {
        pos = postion;
        notifyDataSetChanged();
    }
}
