/*
 * Shows each ImageMakeListEntity.DataBean.ListBean as a rounded image with its background picture
 * loaded through Glide. The clicked item gets a zhutise border and the others get white. Image
 * height is fixed once at a quarter of the screen width, and the title view is hidden. pos starts
 * at -1, so no item is marked before setClickPostion.
 */
package com.mall.Adapter;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.ImageMakeListEntity;
import com.mall.utils.SelectableRoundedImageView;

import java.util.List;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

public class MakeScene03Adapter extends BaseQuickAdapter<ImageMakeListEntity.DataBean.ListBean, BaseMyViewHolder> {

    private int pos = -1;
    private int height;

    public MakeScene03Adapter(List data) {
        super(R.layout.item_yjchange_image, data);
        // For example, a 1080-pixel-wide screen gives each image a height of 270; integer division
        // drops any remainder.
        height = ScreenUtils.getScreenWidth() / 4;
    }

    @Override
    protected void convert(BaseMyViewHolder baseViewHolder, ImageMakeListEntity.DataBean.ListBean o) {
        SelectableRoundedImageView img = baseViewHolder.getView(R.id.image_goods);
        img.setBorderWidthDP(1);
        img.setCornerRadiiDP(5, 5, 5, 5);
        baseViewHolder.setHeight(R.id.image_goods, height).setGone(R.id.text_yjchange_title, false);
        // DiskCacheStrategy.ALL keeps both the source and the transformed result on disk, so a row
        // that scrolls back into view can reuse them.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).override(SIZE_ORIGINAL, SIZE_ORIGINAL);//按原图尺寸加载

        // thumbnail(0.2f) shows a fifth-size copy until the full image arrives.
        Glide.with(mContext).load(o.getImg_background()).apply(options).thumbnail(0.2f).into(img);

        if (baseViewHolder.getAdapterPosition() == pos) {
            img.setBorderColor(img.getResources().getColor(R.color.zhutise));
        } else {
            img.setBorderColor(img.getResources().getColor(R.color.white));
        }
    }

    public void setClickPostion(int poantion) {
        this.pos = poantion;
        notifyDataSetChanged();
    }
}
