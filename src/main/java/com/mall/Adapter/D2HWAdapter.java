/*
 * Shows goods as square thumbnails one seventh of the screen wide, and reveals the title only on
 * the one selected row. setClickPostion moves the selection and refreshes only the old and new
 * rows, not the whole list.
 */
package com.mall.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.Image2DHWEntity;

import java.util.List;

public class D2HWAdapter extends BaseQuickAdapter<Image2DHWEntity.DataBean.RowsBean, BaseMyViewHolder> {
    private Integer curSeleIndex,lastSeleIndex;
    private int width;

    public D2HWAdapter(List data) {
        super(R.layout.item_image_2d_hw,data);
        this.curSeleIndex = -1;
        this.lastSeleIndex = -1;
        // The screen width is read once here, so the tile size stays fixed for the adapter's
        // lifetime.
        width = App.ScreenWidth/7;
    }

    @Override
    protected void convert(BaseMyViewHolder helper, Image2DHWEntity.DataBean.RowsBean bean) {
        helper.setWidth_height(R.id.image_goods,width,width)
                .setImageURI(R.id.image_goods,bean.getPictureUrl(),5)
                .setText(R.id.text_2d_title,bean.getGoodsName()+"")
                .setVisible(R.id.text_2d_title,curSeleIndex == helper.getAdapterPosition());
    }

    /**
     * Both indices start at -1, meaning nothing is selected, and -1 is never refreshed. For
     * example, moving from 2 to 5 rebinds only rows 2 and 5.
     */
    public void setClickPostion(int postion){
        lastSeleIndex = new Integer(this.curSeleIndex);
        this.curSeleIndex = postion;
        if (lastSeleIndex != -1) {
            notifyItemChanged(lastSeleIndex);
        }
        if (curSeleIndex != -1) {
            notifyItemChanged(curSeleIndex);
        }
    }
}
