/*
 * Shows square picture thumbnails, a seventh of the screen wide, each with a name. The selected
 * row's name uses zhutise text on shape_2d_hw, and the others use c98 on shape_2d_hw_n. The
 * selection starts at -1, so nothing is highlighted until setClickPostion is called, and that call
 * rebinds every row.
 */
package com.mall.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.ImageYjhzPictureLeftEntity;

import java.util.List;

public class D3HWAdapter extends BaseQuickAdapter<ImageYjhzPictureLeftEntity.DataBean, BaseMyViewHolder> {
    private Integer position;
    private int width;

    public D3HWAdapter(List data) {
        super(R.layout.item_image_2d_hw,data);
        this.position = -1;
        width = App.ScreenWidth/7;
    }

    @Override
    protected void convert(BaseMyViewHolder helper, ImageYjhzPictureLeftEntity.DataBean bean) {
        helper.setWidth_height(R.id.image_goods,width,width)
                .setImageURI(R.id.image_goods,bean.getPictureurl(),5)
                .setText(R.id.text_2d_title,bean.getPicturename()+"")
                .setTextColor(R.id.text_2d_title,position == helper.getAdapterPosition()?mContext.getResources().getColor(R.color.zhutise): mContext.getResources().getColor(R.color.c98))
                .setBackgroundRes(R.id.text_2d_title,position == helper.getAdapterPosition()?R.drawable.shape_2d_hw: R.drawable.shape_2d_hw_n);
    }

    public void setClickPostion(int postion){
        this.position = postion;
        notifyDataSetChanged();
    }

    /**
     * Returns -1 while nothing has been selected, so callers must check for it before indexing the
     * data.
     */
    public int getClickPostion(){
        return position;
    }
}
