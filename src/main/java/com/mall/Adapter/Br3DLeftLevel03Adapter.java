/*
 * Shows scene entries as rounded images whose height is half their width, loaded from each entry's
 * front image. One selected position, stored in pos, gets a theme-coloured border and all others
 * get white. setClickPostion updates pos and redraws the full list.
 */
package com.mall.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.Image3DHZSceneEntity;
import com.mall.utils.ScreenUtil;
import com.mall.utils.SelectableRoundedImageView;

import java.util.List;

public class Br3DLeftLevel03Adapter extends BaseQuickAdapter<Image3DHZSceneEntity.DataBean.RowsBean, BaseMyViewHolder> {
    /**
     * -1 means no scene is selected, so every border starts white.
     */
    private int pos = -1;
    private int width;

    public Br3DLeftLevel03Adapter(List data) {
        super(R.layout.item_yjchange_image, data);
        // Width is one third of the screen height minus 38 dp in pixels. For example, a height of
        // 1920 gives 640 before the margin is taken off, and the image is then half that width in
        // height.
        width = App.ScreenHeight / 3 - ScreenUtil.dip2px(App.mInstance, 38);
    }

    @Override
    protected void convert(BaseMyViewHolder holder, Image3DHZSceneEntity.DataBean.RowsBean imgData) {
        SelectableRoundedImageView mIvIcon = holder.getView(R.id.image_goods);//获取控件
        mIvIcon.setBorderWidthDP(1f);
        mIvIcon.setCornerRadiiDP(5f, 5f, 5f, 5f);
        holder.setImageURI(R.id.image_goods, imgData.getFront(), 0.5f).setWidth_height(R.id.image_goods, width, width / 2);//高是宽的一半
        if (holder.getAdapterPosition() == pos) {
            mIvIcon.setBorderColor(mIvIcon.getResources().getColor(R.color.zhutise));
        } else {
            mIvIcon.setBorderColor(mIvIcon.getResources().getColor(R.color.white));
        }
    }


    /**
     * Redrawing every row lets convert clear the old border and set the new one in one pass.
     */
    public void setClickPostion(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    public int getClickPostion() {
        return pos;
    }
}
