/*
 * Shows picture thumbnails a quarter of the screen width wide and a sixth tall, with rounded
 * corners, a 1dp border and a name. The selected row gets a zhutise border and title; the others
 * get a white border and text-coloured title. The selection starts at -1, and setClickPostion
 * refreshes only the previous and new rows.
 */
package com.mall.Adapter;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.ImageYjhzPictureLeftEntity;
import com.mall.utils.SelectableRoundedImageView;

import java.util.List;

public class DeviseVerticalCloneHWListAdapter extends BaseQuickAdapter<ImageYjhzPictureLeftEntity.DataBean, BaseMyViewHolder> {
    private Integer curSeleIndex,lastSeleIndex;
    private int width,height;

    public DeviseVerticalCloneHWListAdapter(List data) {
        super(R.layout.item_yjchange_image,data);
        this.curSeleIndex = -1;
        this.lastSeleIndex = -1;
        width = ScreenUtils.getScreenWidth()/4;
        height = ScreenUtils.getScreenWidth()/6;
    }

    @Override
    protected void convert(BaseMyViewHolder helper, ImageYjhzPictureLeftEntity.DataBean bean) {

        // Border width and corner radii are set again on every bind because views are recycled;
        // only the colours depend on selection.
        SelectableRoundedImageView imageView = helper.getView(R.id.image_goods);
        imageView.setBorderWidthDP(1);
        imageView.setCornerRadiiDP(5,5,5,5);

        // On a 1080px-wide screen this gives 270 by 180 pixel tiles.
        helper.setWidth_height(R.id.image_goods,width,height)
                .setImageURI(R.id.image_goods,bean.getPictureurl(),0.5f)
                .setText(R.id.text_yjchange_title,bean.getPicturename());
        if (helper.getAdapterPosition() == curSeleIndex){
            imageView.setBorderColor(imageView.getResources().getColor(R.color.zhutise));
            helper.setTextColor(R.id.text_yjchange_title,mContext.getResources().getColor(R.color.zhutise));
        }else {
            imageView.setBorderColor(imageView.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.text_yjchange_title,mContext.getResources().getColor(R.color.text));
        }
    }

    /**
     * lastSeleIndex holds the old selection only so that row can be redrawn without its highlight.
     * A -1 on either side skips that refresh.
     */
    public void setClickPostion(int postion){
        lastSeleIndex = new Integer(this.curSeleIndex);
        this.curSeleIndex = postion;
        if (lastSeleIndex != -1) {
            notifyItemChanged(lastSeleIndex);
        }
        if (curSeleIndex != -1) {
            notifyItemChanged(curSeleIndex);
        }
    }
}
