/*
 * Shows YJMLEntity rows as small square images on a shape_circle_bai_5 background, each side an
 * eighth of App.ScreenWidth. setClickPostion stores the given position and redraws only that row.
 */
package com.mall.Adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.YJMLEntity;

import java.util.List;

public class MatrixAdapter extends BaseQuickAdapter<YJMLEntity.DataBean.RowsBean,BaseMyViewHolder> {

    private int pos=0;

    private int width;

    public MatrixAdapter(List dataBeans) {
        super(R.layout.item_image_yjml, dataBeans);
        // For example, a ScreenWidth of 1080 gives 135 per side; integer division drops any
        // remainder.
        width= App.ScreenWidth/8;
    }

    @Override
    protected void convert(BaseMyViewHolder baseViewHolder, YJMLEntity.DataBean.RowsBean o) {
        ImageView img= baseViewHolder.getView(R.id.image_goods);
        img.setBackgroundResource(R.drawable.shape_circle_bai_5);
        baseViewHolder.setWidth_height(R.id.image_goods,width,width)
                .setImageURI(R.id.image_goods,o.getPictureurl(),5);
    }

    public void setClickPostion(int position){
        this.pos=position;
        notifyItemChanged(position);
    }
}
