/*
 * Draggable list of layout positions, each labelled by its 1-based place in the list. The
 * background depends on whether the entity is marked old, and the row at pos gets zhutise text
 * while the others get qbb_nav2.
 */
package com.mall.Adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.mall.ai.R;
import com.mall.model.LayerDeviseEntity;

import java.util.List;

public class DeviseLayerAdapter extends BaseItemDraggableAdapter<LayerDeviseEntity, BaseMyViewHolder> {
    private int pos;

    public DeviseLayerAdapter(List data) {
        super(R.layout.item_text_one_layer,data);
        this.pos = 0;
    }

    @Override
    protected void convert(BaseMyViewHolder helper, LayerDeviseEntity entity) {
        // The label is rebuilt from the current position on every bind, so after a drag the rows
        // read 位置1, 位置2 and so on in their new order. As a side effect, the entity's show_title is
        // overwritten.
        entity.setShow_title("位置"+(helper.getAdapterPosition()+1));
        helper.setTextSize(R.id.text_title,13).setBackgroundRes(R.id.text_title, entity.isIsold()? R.drawable.shape_devise_layer_n: R.drawable.shape_devise_layer_t).setText(R.id.text_title,entity.getShow_title()+"");
        if (pos == helper.getAdapterPosition()){
            helper.setTextColor(R.id.text_title,helper.getConvertView().getResources().getColor(R.color.zhutise));
        }else{
            helper.setTextColor(R.id.text_title,helper.getConvertView().getResources().getColor(R.color.qbb_nav2));
        }
    }

    /**
     * pos starts at 0, and setting it rebinds all rows, which also renumbers the labels.
     */
    public void setClickPostion(int postion){
        this.pos = postion;
        notifyDataSetChanged();
    }

    public int getClickPostion(){
        return pos;
    }


}
