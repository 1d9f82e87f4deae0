/*
 * Shows third-level pictures as fixed-width rounded images loaded with Glide, with a placeholder
 * shown while loading and on error. The one selected position gets a theme-colored border and
 * every other position a white one. setClickPostion stores the selection and redraws the whole
 * list.
 */
package com.mall.Adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.ImageYjhzPictureLeftEntity;
import com.mall.utils.ScreenUtil;
import com.mall.utils.SelectableRoundedImageView;

import java.util.List;

/**
 * 三层级 图片
 */
public class YJChangeClassifyLeftLevel03Adapter extends BaseQuickAdapter<ImageYjhzPictureLeftEntity.DataBean, BaseMyViewHolder> {

    /**
     * Starts at -1, which matches no adapter position, so no image has a highlighted border until
     * a click.
     */
    private int pos = -1;
    private int width;

    public YJChangeClassifyLeftLevel03Adapter(List<ImageYjhzPictureLeftEntity.DataBean> results) {
        super(R.layout.item_yjchange_image, results);
        // The width is a third of the screen height less 38dp, so a height of 1800 px gives 1800 /
        // 9 * 3 = 600 px minus the 38dp in pixels.
        width = (int) (App.ScreenHeight / 9 * 3 - ScreenUtil.dip2px(App.mInstance, 38));
    }

    @Override
    protected void convert(BaseMyViewHolder helper, ImageYjhzPictureLeftEntity.DataBean item) {
        SelectableRoundedImageView imageView = helper.getView(R.id.image_goods);
        imageView.setBorderWidthDP(1);
        imageView.setCornerRadiiDP(5, 5, 5, 5);

        helper.setWidth(R.id.image_goods,width);
        helper.setGone(R.id.text_yjchange_title,false);

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_zhanwei_loading03);
        options.error(R.drawable.ic_zhanwei_loading03);
        Glide.with(mContext).load(item.getPictureurl()).apply(options).thumbnail(0.5f).into(imageView);

        // Both colors are set because a recycled view would otherwise keep the previous item's
        // border.
        if (helper.getAdapterPosition() == pos) {
            imageView.setBorderColor(imageView.getResources().getColor(R.color.zhutise));
        } else {
            imageView.setBorderColor(imageView.getResources().getColor(R.color.white));
        }
    }

    public void setClickPostion(int p) {
        pos = p;
        notifyDataSetChanged();
    }
}
