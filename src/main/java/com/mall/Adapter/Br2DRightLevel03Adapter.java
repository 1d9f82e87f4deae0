/*
 * Binds image entries into grid cells, showing each entry's title and a picture loaded with Glide,
 * and gives one chosen cell a theme-coloured border while the rest stay white. The chosen position
 * is kept in curSeleIndex. setClickPostion moves it and refreshes only the old and new rows, and
 * convert reads it on every bind to pick the border colour.
 */
package com.mall.Adapter;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.ImageYjhzPictureLeftEntity;
import com.mall.utils.ScreenUtil;
import com.mall.utils.SquareImageView3;

import java.util.List;

public class Br2DRightLevel03Adapter extends BaseQuickAdapter<ImageYjhzPictureLeftEntity.DataBean, BaseMyViewHolder> {
    /**
     * Adapter position of the highlighted item, where -1 means nothing is highlighted.
     */
    private Integer curSeleIndex = -1;
    private Integer lastSeleIndex = -1;
    private int width;

    public Br2DRightLevel03Adapter(List data) {
        super(R.layout.item_yjchange_image_2, data);
        width = ScreenUtils.getScreenWidth() / 4 - ScreenUtil.dip2px(App.mInstance, 38);

    }

    @Override
    protected void convert(BaseMyViewHolder holder, ImageYjhzPictureLeftEntity.DataBean imgData) {
        holder.setText(R.id.text_yjchange_title, imgData.getPicturename());
        SquareImageView3 mIcon = holder.getView(R.id.image_goods);
        Glide.with(mContext).load(imgData.getPictureurl()).into(mIcon);
        //点击了哪位，就修改哪位的边框颜色
        if (holder.getAdapterPosition() == curSeleIndex) {
            mIcon.setBorderColor(mIcon.getResources().getColor(R.color.zhutise));
        } else {
            mIcon.setBorderColor(mIcon.getResources().getColor(R.color.white));
        }
    }

    /**
     * Saves the previous selection before overwriting it so that both rows can be redrawn. Going
     * from 2 to 5 refreshes rows 2 and 5, while going from -1 to 5 refreshes only row 5.
     */
    public void setClickPostion(int pos) {
        lastSeleIndex = new Integer(curSeleIndex);
        curSeleIndex = pos;
        if (lastSeleIndex != -1)
            notifyItemChanged(lastSeleIndex);
        if (curSeleIndex != -1)
            notifyItemChanged(curSeleIndex);
    }

    public int getClickPostion() {
        return curSeleIndex;
    }

}
