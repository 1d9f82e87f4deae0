/*
 * Shows scene pictures with their height set to a quarter of the screen width and their titles
 * hidden, and marks one selected row with a themed border. pos starts at -1, so no row is selected
 * until setClickPostion is called, which then rebinds every row.
 */
package com.mall.Adapter;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.Image2DSceneEntity;
import com.mall.utils.SelectableRoundedImageView;

import java.util.List;

public class Image2DVerticalPopSceneAdapter extends BaseQuickAdapter<Image2DSceneEntity.DataBean.PageinfoBean.RowsBean, BaseMyViewHolder> {
    private int pos = -1;
    private int height = ScreenUtils.getScreenWidth() / 4;
    public Image2DVerticalPopSceneAdapter(List<Image2DSceneEntity.DataBean.PageinfoBean.RowsBean> data) {
        super(R.layout.item_yjchange_image, data);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, Image2DSceneEntity.DataBean.PageinfoBean.RowsBean item) {
        SelectableRoundedImageView imageView = helper.getView(R.id.image_goods);
        imageView.setBorderWidthDP(1);
        imageView.setCornerRadiiDP(5, 5, 5, 5);
        helper.setHeight(R.id.image_goods, height)
                .setGone(R.id.text_yjchange_title, false);
        // Glide caches both source and resized data on disk and loads the image at its original
        // size, showing a one-fifth-size load of the same image as a thumbnail first.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        Glide.with(mContext).load(item.getPictureUrl()).apply(requestOptions).thumbnail(0.2f).into(imageView);
        if (helper.getAdapterPosition() == pos) {
            imageView.setBorderColor(imageView.getResources().getColor(R.color.zhutise));
        } else {
            imageView.setBorderColor(imageView.getResources().getColor(R.color.white));
        }
    }

    public void setClickPostion(int postion) {
        pos = postion;
        notifyDataSetChanged();
    }

}
