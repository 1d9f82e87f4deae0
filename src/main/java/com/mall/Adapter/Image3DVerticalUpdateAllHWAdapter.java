/*
 * Shows named pictures as squares one eighth of the screen wide and tracks one selected row, none
 * at first, whose border and title take the theme color while the others stay white.
 * setClickPostion refreshes only the old and new rows rather than the whole list, and
 * getClickPostion returns the index.
 */
package com.mall.Adapter;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.ImageYjhzPictureLeftEntity;
import com.mall.utils.SelectableRoundedImageView;

import java.util.List;

public class Image3DVerticalUpdateAllHWAdapter extends BaseQuickAdapter<ImageYjhzPictureLeftEntity.DataBean, BaseMyViewHolder> {
    private Integer curSeleIndex = -1;
    private Integer lastSeleIndex = -1;
    /**
     * Square side for both width and height: a 1080 px screen gives 135 px.
     */
    private int width = ScreenUtils.getScreenWidth() / 8;

    public Image3DVerticalUpdateAllHWAdapter(List<ImageYjhzPictureLeftEntity.DataBean> data) {
        super(R.layout.item_yjchange_image, data);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, ImageYjhzPictureLeftEntity.DataBean item) {
        SelectableRoundedImageView imageView = helper.getView(R.id.image_goods);
        imageView.setBorderWidthDP(1);
        imageView.setCornerRadiiDP(5, 5, 5, 5);
        helper.setWidth_height(R.id.image_goods, width, width)
                .setImageURI(R.id.image_goods, item.getPictureurl())
                .setText(R.id.text_yjchange_title, item.getPicturename());
        if (helper.getAdapterPosition() == curSeleIndex) {
            helper.setTextColor(R.id.text_yjchange_title, mContext.getResources().getColor(R.color.zhutise));
            imageView.setBorderColor(imageView.getResources().getColor(R.color.zhutise));
        } else {
            helper.setTextColor(R.id.text_yjchange_title, mContext.getResources().getColor(R.color.white));
            imageView.setBorderColor(imageView.getResources().getColor(R.color.white));
        }
    }

    public void setClickPostion(int postion) {
        // The old index is saved before it is overwritten so its row can be redrawn unselected. A
        // -1 on either side skips that refresh, and passing -1 clears the selection.
        lastSeleIndex = new Integer(curSeleIndex);
        curSeleIndex = postion;
        if (lastSeleIndex != -1) notifyItemChanged(lastSeleIndex);
        if (curSeleIndex != -1) notifyItemChanged(curSeleIndex);
    }

    public int getClickPostion() {
        return curSeleIndex;
    }
}
