/*
 * Shows each MakeMoxingListEntity as a rounded, 1dp-bordered image loaded through Glide, and gives
 * the clicked item a zhutise border while the others get white. pos starts at -1, which no adapter
 * position equals, so nothing is marked until setClickPostion is called.
 */
package com.mall.Adapter;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.MakeMoxingListEntity;
import com.mall.utils.SelectableRoundedImageView;

import java.util.List;

public class MakeCurtains03Adapter extends BaseQuickAdapter<MakeMoxingListEntity,BaseMyViewHolder> {

    private int pos=-1;
    private int height;

    public MakeCurtains03Adapter(List data) {
        super(R.layout.item_yjchange_image, data);
        height= ScreenUtils.getScreenWidth()/4;
    }

    @Override
    protected void convert(BaseMyViewHolder baseViewHolder, MakeMoxingListEntity o) {
        SelectableRoundedImageView img = baseViewHolder.getView(R.id.image_goods);
        img.setBorderWidthDP(1);
        img.setCornerRadiiDP(5,5,5,5);
        // thumbnail(0.5f) first shows a half-size copy of the same image while the full one loads.
        Glide.with(mContext).load(o.getPictureUrl()).thumbnail(0.5f).into(img);

        if (baseViewHolder.getAdapterPosition()==pos){
            img.setBorderColor(img.getResources().getColor(R.color.zhutise));
        }else {
            img.setBorderColor(img.getResources().getColor(R.color.white));
        }
    }

    public void setClickPostion(int poantion){
        this.pos=poantion;
        notifyDataSetChanged();
    }
}
