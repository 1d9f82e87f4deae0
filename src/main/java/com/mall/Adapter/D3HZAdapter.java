/*
 * Binds D3HZBottomEntity items into image tiles one sixth of the screen wide, each with a title.
 * The title is zhutise at the selected position and white elsewhere. The position starts at 0, so
 * the first item looks selected on the first bind.
 */
package com.mall.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.D3HZBottomEntity;

import java.util.List;

public class D3HZAdapter extends BaseQuickAdapter<D3HZBottomEntity, BaseMyViewHolder> {
    private Integer position;
    private int width;

    public D3HZAdapter(List data) {
        super(R.layout.item_image_3dhz_list,data);
        this.position = 0;
        width = App.ScreenWidth / 6;
    }

    @Override
    protected void convert(BaseMyViewHolder helper, D3HZBottomEntity entity) {
        helper.setWidth_height(R.id.image_3dhz,width,width)
                .setImageURI(R.id.image_3dhz,entity.getImg(),5)
                .setText(R.id.text_title,entity.getTitle()+"");
        if (helper.getAdapterPosition() == position){
            helper.setTextColor(R.id.text_title,helper.getConvertView().getResources().getColor(R.color.zhutise));
        }else {
            helper.setTextColor(R.id.text_title,helper.getConvertView().getResources().getColor(R.color.white));
        }
    }


    /**
     * Only the new position is stored, so all rows are rebound to clear the old highlight.
     * getClickPostion returns the last value set, which is 0 before any call.
     */
    public void setClickPostion(int postion){
        this.position = postion;
        notifyDataSetChanged();
    }

    public int getClickPostion(){
        return position;
    }
}
