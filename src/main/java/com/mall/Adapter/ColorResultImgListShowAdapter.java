/*
 * Lays out color result images in a BaseQuickAdapter. A type flag fixed in the constructor chooses
 * between fixed thumbnail sizing and full-width sizing that keeps each image's aspect ratio.
 */
package com.mall.Adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.ColorResultImgEntity;
import com.mall.utils.ScreenUtil;

import java.util.ArrayList;

public class ColorResultImgListShowAdapter extends BaseQuickAdapter<ColorResultImgEntity.DataBean.ListBean, BaseMyViewHolder> {
        /**
         * 1 selects half-width thumbnails; any other value, including the default 0, sizes by
         * aspect ratio.
         */
        private int type = 0;

    public ColorResultImgListShowAdapter(ArrayList data, int type) {
        super(R.layout.item_image_color_result, data);
        this.type = type;

    }

    @Override
    protected void convert(BaseMyViewHolder holder, ColorResultImgEntity.DataBean.ListBean bean) {

        ImageView imageView = holder.getView(R.id.image_color_result);
        // If 20dp converts to 60px, a 1080px screen gives 1020px of usable width. In type 1 that
        // width becomes a 510 by 255 override.
        int screenWidth = ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(App.mInstance, 20);//减去左右间距10dp

        int imgHeighth = 0;
        if (type == 1) {
            Glide.with(mContext)
                    .load(bean.getImg_url()).override((int) (screenWidth / 2), screenWidth / 4)
                    .centerCrop().thumbnail(0.2f)
                    .into(imageView);
        } else {
            // Integer math scales the stored height to the usable width: a 600x800 image at 1020px
            // gets 1020 * 800 / 600 = 1360. The stored width must be nonzero. thumbnail(0.2f)
            // shows a 20% preview while the full image loads.
            imgHeighth = ((screenWidth * bean.getHeight()) / bean.getWidth());
            Glide.with(mContext)
                    .load(bean.getImg_url()).override((int) (screenWidth), imgHeighth)
                    .centerCrop().thumbnail(0.2f)
                    .into(imageView);
        }

    }
}
