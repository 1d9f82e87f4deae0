/*
 * Shows a row of titled square images in which one item, none at first, gets a themed border and
 * title color. setClickPostion rebinds every row, and getClickPostion returns the stored index.
 */
package com.mall.Adapter;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.D3HZRightEntity;
import com.mall.utils.SelectableRoundedImageView;

import java.util.List;

public class Image3DVerticalBottomAdapter extends BaseQuickAdapter<D3HZRightEntity, BaseMyViewHolder> {
    private int pos = -1;
    /**
     * Seven squares share the screen width minus 70 dp: on a 1080 px screen at density 3 that is
     * (1080 - 210) / 7 = 124 px, with integer division dropping the remainder.
     */
    private int width = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(70)) / 7;
    public Image3DVerticalBottomAdapter(List<D3HZRightEntity> data) {
        super(R.layout.item_3dhz_bottom_image, data);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, D3HZRightEntity item) {
        SelectableRoundedImageView imageView = helper.getView(R.id.image_3dhz_img);
        imageView.setBorderWidthDP(1);
        imageView.setCornerRadiiDP(5, 5, 5, 5);
        helper.setImageURI(R.id.image_3dhz_img, item.getImg(), 0.5f)
               .setWidth_height(R.id.image_3dhz_img,width,width)
                .setText(R.id.text_3dhz_title, item.getTitle());
        // While pos is -1 no adapter position matches, so every row stays white.
        if (helper.getAdapterPosition() == pos) {
            helper.setTextColor(R.id.text_3dhz_title, imageView.getResources().getColor(R.color.zhutise));
            imageView.setBorderColor(imageView.getResources().getColor(R.color.zhutise));
        } else {
            helper.setTextColor(R.id.text_3dhz_title, imageView.getResources().getColor(R.color.white));
            imageView.setBorderColor(imageView.getResources().getColor(R.color.white));
        }
    }

    public void setClickPostion(int postion) {
        pos = postion;
        notifyDataSetChanged();
    }

    public int getClickPostion() {
        return pos;
    }
}
