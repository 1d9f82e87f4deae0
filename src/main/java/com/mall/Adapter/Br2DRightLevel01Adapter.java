/*
 * Shows picture names in a single-highlight list: the chosen row, tracked by adapter position and
 * starting at 0, gets a grey background and highlight text color, while the others get white with
 * normal text. Callers can set one width for every row with setItemWidth; until a positive width
 * is set, rows keep their layout width.
 */
package com.mall.Adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.Image2DSourceEntity;

import java.util.List;

public class Br2DRightLevel01Adapter extends BaseQuickAdapter<Image2DSourceEntity.DataBean, BaseMyViewHolder> {

    private int pos = 0;
    /**
     * 0 means no width override.
     */
    private int width;

    public Br2DRightLevel01Adapter(List data) {
        super(R.layout.item_text_yjchange_title, data);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, Image2DSourceEntity.DataBean item) {
        TextView title = helper.getView(R.id.text_title);
        title.setText(item.getPictureName());
        // Once a positive width is stored, every bound row gets that width.
        if (width > 0){
            helper.setWidth(R.id.text_title,width);
        }
        title.setBackgroundResource(pos == helper.getAdapterPosition() ? R.color.xian_EEE : R.color.white);
        title.setTextColor(title.getResources().getColor(pos == helper.getAdapterPosition() ? R.color.zhutise : R.color.qbb_nav));
    }

    /**
     * Stores the pixel width and rebinds all rows so it takes effect.
     */
    public void setItemWidth(int doubleWidthCategory1){
        width = doubleWidthCategory1;
        notifyDataSetChanged();
    }

    public void setClickPostion(int position){
        this.pos = position;
        notifyDataSetChanged();
    }

    public int getClickPostion() {
        return pos;
    }

}
