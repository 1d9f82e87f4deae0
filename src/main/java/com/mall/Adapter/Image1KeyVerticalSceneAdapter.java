/*
 * Shows named pictures at a fixed half-screen size and tracks one selected row, none at first,
 * whose border and title take the theme color. setClickPostion moves the selection and refreshes
 * only the old and new rows. getClickPostion reports the stored index, which convert reads each
 * time a row is bound.
 */
package com.mall.Adapter;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.ImageYjhzPictureLeftEntity;
import com.mall.utils.SelectableRoundedImageView;

import java.util.List;

public class Image1KeyVerticalSceneAdapter extends BaseQuickAdapter<ImageYjhzPictureLeftEntity.DataBean, BaseMyViewHolder> {
    private Integer curSeleIndex = -1;
    private Integer lastSeleIndex = -1;
    /**
     * Half the screen width, with the height half of that: a 1080 px screen gives 540 by 270 px.
     */
    private int width = ScreenUtils.getScreenWidth() / 2;
    private int height = width / 2;

    public Image1KeyVerticalSceneAdapter(List<ImageYjhzPictureLeftEntity.DataBean> data) {
        super(R.layout.item_yjchange_image, data);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, ImageYjhzPictureLeftEntity.DataBean item) {
        SelectableRoundedImageView imageView = helper.getView(R.id.image_goods);
        imageView.setBorderWidthDP(1);
        imageView.setCornerRadiiDP(5, 5, 5, 5);
        helper.setWidth_height(R.id.image_goods, width, height)
                .setImageURI(R.id.image_goods, item.getPictureurl(), 0.5f)
                .setText(R.id.text_yjchange_title, item.getPicturename());
        // The int from getAdapterPosition unboxes the Integer, so this compares values, and while
        // -1 is stored no row matches.
        if (helper.getAdapterPosition() == curSeleIndex) {
            imageView.setBorderColor(imageView.getResources().getColor(R.color.zhutise));
            helper.setTextColor(R.id.text_yjchange_title, mContext.getResources().getColor(R.color.zhutise));
        } else {
            imageView.setBorderColor(imageView.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.text_yjchange_title, mContext.getResources().getColor(R.color.text));
        }
    }

    public void setClickPostion(int postion) {
        // The old index is kept so its row can be redrawn unselected. Passing -1 clears the
        // selection and refreshes just the old row, and passing the current index refreshes that
        // row twice.
        lastSeleIndex = new Integer(curSeleIndex);
        curSeleIndex = postion;
        if (lastSeleIndex != -1) notifyItemChanged(lastSeleIndex);
        if (curSeleIndex != -1) notifyItemChanged(curSeleIndex);
    }

    public int getClickPostion() {
        return curSeleIndex;
    }
}
