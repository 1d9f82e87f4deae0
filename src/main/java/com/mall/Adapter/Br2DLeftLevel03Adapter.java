/*
 * Shows scene pictures as bordered, rounded thumbnails, each cell a sixth of the screen width wide
 * and half that tall. The border color marks the chosen cell: pos starts at -1, so no cell is
 * highlighted until setClickPostion stores a position and rebinds all rows.
 */
package com.mall.Adapter;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.Image2DSceneEntity;
import com.mall.utils.SelectableRoundedImageView;

import java.util.List;

public class Br2DLeftLevel03Adapter extends BaseQuickAdapter<Image2DSceneEntity.DataBean.PageinfoBean.RowsBean,BaseMyViewHolder> {

    /**
     * -1 matches no adapter position, so nothing is selected at first.
     */
    private int pos = -1;
    private int width;

    public Br2DLeftLevel03Adapter(List data) {
        super(R.layout.item_yjchange_image, data);
        // Screen width is read once, at construction; for example, a 1080px-wide screen gives
        // 180px cells that are 90px tall.
        width = ScreenUtils.getScreenWidth() / 6;
    }


    @Override
    protected void convert(BaseMyViewHolder helper, Image2DSceneEntity.DataBean.PageinfoBean.RowsBean item) {
        SelectableRoundedImageView roundedImageView = helper.getView(R.id.image_goods);
        roundedImageView.setBorderWidthDP(1);
        roundedImageView.setCornerRadiiDP(5,5,5,5);
        // 0.2f shows a one-fifth-size thumbnail first, and setGone(..., false) hides the title so
        // only the image is visible.
        helper.setImageURI_fang(R.id.image_goods,item.getPictureUrl(),0.2f, R.drawable.ic_zhanwei_loading01)
                .setWidth_height(R.id.linear_yjhz_item_content,width,width/2)
                .setGone(R.id.text_yjchange_title,false);
        // The chosen cell gets a highlight-colored border, and every other cell gets a white
        // border that blends into the background.
        if (helper.getAdapterPosition() == pos){
            roundedImageView.setBorderColor(roundedImageView.getResources().getColor(R.color.zhutise));
        }else {
            roundedImageView.setBorderColor(roundedImageView.getResources().getColor(R.color.white));
        }
    }

    public void setClickPostion(int position){
        this.pos = position;
        notifyDataSetChanged();
    }


}
