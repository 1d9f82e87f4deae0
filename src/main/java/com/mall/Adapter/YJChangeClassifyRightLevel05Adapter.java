/*
 * Shows 2D scheme pictures with their names in a fixed box as wide as the shared column width and
 * half as tall, center-cropped by Glide. The selected position gets a border in the theme color.
 * setClickPostion replaces the selection and redraws the whole list.
 */
package com.mall.Adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.Sceme2DEntity;
import com.mall.utils.ScreenUtil;
import com.mall.utils.SelectableRoundedImageView;

import java.util.List;

public class YJChangeClassifyRightLevel05Adapter extends BaseQuickAdapter<Sceme2DEntity.DataBean.RowsBean, BaseMyViewHolder> {

    /**
     * -1 matches no adapter position, so nothing is selected at first.
     */
    private int pos = -1;
    private int width;

    public YJChangeClassifyRightLevel05Adapter(List<Sceme2DEntity.DataBean.RowsBean> results) {
        super(R.layout.item_yjchange_image, results);
        width = (int) (App.ScreenHeight / 9 * 3 - ScreenUtil.dip2px(App.mInstance, 38));
    }

    @Override
    protected void convert(BaseMyViewHolder helper, Sceme2DEntity.DataBean.RowsBean item) {
        SelectableRoundedImageView imageView = helper.getView(R.id.image_goods);
        imageView.setMaxHeight(width/2);
        imageView.setMaxWidth(width);
        imageView.setBorderWidthDP(1);
        imageView.setCornerRadiiDP(5, 5, 5, 5);
        helper.setText(R.id.text_yjchange_title,  item.getPicturename());

        RequestOptions options = new RequestOptions();
        // The load size matches the view's maximum size, so a width of 486 requests a 486 x 243
        // image that centerCrop fills without distortion.
        options.override(width,width/2);
        options.centerCrop();
        Glide.with(mContext).load(item.getPictureurl()).apply(options).thumbnail(0.5f).into(imageView);

        // Both colors are set so recycled views drop the border of the item they showed before.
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
