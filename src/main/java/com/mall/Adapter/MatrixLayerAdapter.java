/*
 * Lists MatrixChooseEntity layers as small bordered thumbnails, each labeled by its one-based
 * position. The selected layer's border and label are zhutise, and the others are white and
 * qbb_nav. pos starts at 0, so the first layer is selected before any click; setClickPostion moves
 * the selection and getClickPostion reads it.
 */
package com.mall.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.MatrixChooseEntity;
import com.mall.utils.SelectableRoundedImageView;

import java.util.List;

public class MatrixLayerAdapter extends BaseQuickAdapter<MatrixChooseEntity,BaseMyViewHolder> {

    private int pos=0;
    private int width;

    public MatrixLayerAdapter(List data) {
        super(R.layout.item_image_matrix_layer, data);
        // A twelfth of the screen width, e.g. 1080 gives 90 per side.
        width= App.ScreenWidth/12;
    }

    @Override
    protected void convert(BaseMyViewHolder baseViewHolder, MatrixChooseEntity o) {

        SelectableRoundedImageView img = baseViewHolder.getView(R.id.image_layer);
        img.setBorderWidthDP(1);
        img.setCornerRadiiDP(5,5,5,5);
        // The label number comes from the adapter position plus one, so position 0 shows the
        // prefix followed by 1.
        baseViewHolder.setWidth_height(R.id.image_layer,width,width)
                .setImageURI(R.id.image_layer,o.getCheck_img(),6)
                .setText(R.id.title_layer,"图层"+(baseViewHolder.getAdapterPosition()+1));

        if (pos == baseViewHolder.getAdapterPosition()){
            img.setBorderColor(img.getResources().getColor(R.color.zhutise));
            baseViewHolder.setTextColor(R.id.title_layer,baseViewHolder.getConvertView().getResources().getColor(R.color.zhutise));
        }else {
            img.setBorderColor(img.getResources().getColor(R.color.white));
            baseViewHolder.setTextColor(R.id.title_layer,baseViewHolder.getConvertView().getResources().getColor(R.color.qbb_nav));
        }
    }

    public void setClickPostion(int position){
        this.pos=position;
        notifyDataSetChanged();
    }

    public int getClickPostion(){
        return  pos;
    }
}
