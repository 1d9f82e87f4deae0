/*
 * Shows image entries as fixed-size rounded squares with a title below each. One chosen position
 * is highlighted by colouring both its border and its title with the theme colour. The selection
 * is stored in curSeleIndex and changed through setClickPostion, which refreshes only the rows
 * that lost or gained the highlight. convert then recolours each bound row by comparing its
 * adapter position with that index.
 */
package com.mall.Adapter;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.ImageYjhzPictureLeftEntity;
import com.mall.utils.SelectableRoundedImageView;

import java.util.List;

public class Br2DRightLevel03VerticalAdapter extends BaseQuickAdapter<ImageYjhzPictureLeftEntity.DataBean, BaseMyViewHolder> {
    private Integer curSeleIndex = -1;
    private Integer lastSeleIndex = -1;
    private int width;

    public Br2DRightLevel03VerticalAdapter(List data) {
        super(R.layout.item_yjchange_image, data);
        // Each image is a square one seventh of the screen width, so a 1080 px wide screen gives
        // 154 px because integer division drops the remainder.
        width = ScreenUtils.getScreenWidth() / 7;
    }

    @Override
    protected void convert(BaseMyViewHolder holder, ImageYjhzPictureLeftEntity.DataBean imgData) {
        SelectableRoundedImageView mIcon = holder.getView(R.id.image_goods);
        mIcon.setBorderWidthDP(1f);
        mIcon.setCornerRadiiDP(5f, 5f, 5f, 5f);
        holder.setWidth_height(R.id.image_goods, width, width)
                .setImageURI(R.id.image_goods, imgData.getPictureurl(), 0.5f)
                .setText(R.id.text_yjchange_title, imgData.getPicturename());
        //点击了哪位，就修改哪位的titleView
        if (holder.getAdapterPosition() == curSeleIndex) {
            // Both branches set both colours, because a recycled holder otherwise keeps the border
            // and title colours of the row it showed last.
            mIcon.setBorderColor(mIcon.getResources().getColor(R.color.zhutise));
            holder.setTextColor(R.id.text_yjchange_title, mContext.getResources().getColor(R.color.zhutise));
        } else {
            mIcon.setBorderColor(mIcon.getResources().getColor(R.color.white));
            holder.setTextColor(R.id.text_yjchange_title, mContext.getResources().getColor(R.color.text));
        }
    }

    /**
     * The old index is kept so its row can be unhighlighted. A value of -1 on either side skips
     * that refresh, so clearing a selection with -1 redraws only the old row.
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
