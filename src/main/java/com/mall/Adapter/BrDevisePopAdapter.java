/*
 * Shows design scenes as center-cropped rounded images whose height is half their width, loaded
 * from each entry's picture URL. A single selected position in pos gets a theme-coloured border.
 * setClickPostion swaps the selection and redraws the whole list.
 */
package com.mall.Adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.ImageDeviseSceneListEntity;
import com.mall.utils.ScreenUtil;
import com.mall.utils.SelectableRoundedImageView;

import java.util.List;

public class BrDevisePopAdapter extends BaseQuickAdapter<ImageDeviseSceneListEntity.DataBean, BaseMyViewHolder> {
    private int pos = -1;
    private int width;

    public BrDevisePopAdapter(List data) {
        super(R.layout.item_yjchange_image, data);
        // Uses the same size rule as the 3D scene list, one third of the screen height minus 38
        // dp. A height of 1920 therefore gives 640 before the margin.
        width = App.ScreenHeight / 3 - ScreenUtil.dip2px(App.mInstance, 38);
    }

    @Override
    protected void convert(BaseMyViewHolder holder, ImageDeviseSceneListEntity.DataBean imgData) {
        SelectableRoundedImageView mIvIcon = holder.getView(R.id.image_goods);//获取控件
        mIvIcon.setBorderWidthDP(1f);
        // Center crop fills the half-height box without distorting images of a different aspect
        // ratio.
        mIvIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mIvIcon.setCornerRadiiDP(5f, 5f, 5f, 5f);
        holder.setImageURI(R.id.image_goods, imgData.getPictureurl()).setWidth_height(R.id.image_goods, width, width / 2);//高是宽的一半
        if (holder.getAdapterPosition() == pos) {
            mIvIcon.setBorderColor(mIvIcon.getResources().getColor(R.color.zhutise));
        } else {
            mIvIcon.setBorderColor(mIvIcon.getResources().getColor(R.color.white));
        }
    }

    /**
     * Passing -1 clears the selection, because no adapter position equals -1.
     */
    public void setClickPostion(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    public int getClickPostion() {
        return pos;
    }
}
