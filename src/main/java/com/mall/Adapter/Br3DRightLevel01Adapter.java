/*
 * Shows image-and-title tiles as rounded squares and gives one selected tile a theme-coloured
 * border. Tile size comes from screen width, status bar height and a fixed margin, computed once
 * when the adapter is created. The selection is stored in pos, and setClickPostion changes it and
 * redraws all rows.
 */
package com.mall.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.D3HZRightEntity;
import com.mall.utils.ScreenUtil;
import com.mall.utils.SelectableRoundedImageView;

import java.util.List;

public class Br3DRightLevel01Adapter extends BaseQuickAdapter<D3HZRightEntity, BaseMyViewHolder> {
    private int pos = -1;
    /**
     * This must be declared before width, because field initialisers run in order and width reads
     * statusHeight.
     */
    private int statusHeight = ScreenUtil.getStatusHeight(App.mInstance);
    /**
     * The usable width is the screen width minus the status bar height minus 90 dp. Each tile
     * takes one seventh of that.
     */
    private int width = (App.ScreenWidth - statusHeight) - ScreenUtil.dip2px(App.mInstance, 90);

    public Br3DRightLevel01Adapter(List data) {
        super(R.layout.item_3dhz_right_image, data);
    }

    @Override
    protected void convert(BaseMyViewHolder holder, D3HZRightEntity imgData) {
        SelectableRoundedImageView mIvIcon = holder.getView(R.id.image_3dhz_img);//获取控件
        mIvIcon.setBorderWidthDP(1f);
        mIvIcon.setCornerRadiiDP(5f, 5f, 5f, 5f);
        // The tile is width / 7 on both sides, so a usable width of 700 px gives 100 px squares.
        holder.setImageURI(R.id.image_3dhz_img, imgData.getImg(), 0.5f).setWidth_height(R.id.image_3dhz_img, width / 7, width / 7)
                .setText(R.id.text_3dhz_title, imgData.getTitle());


        if (holder.getAdapterPosition() == pos) {
            mIvIcon.setBorderColor(mIvIcon.getResources().getColor(R.color.zhutise));
        } else {
            mIvIcon.setBorderColor(mIvIcon.getResources().getColor(R.color.white));
        }
    }


    public void setClickPostion(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    public int getClickPostion() {
        return pos;
    }
}
