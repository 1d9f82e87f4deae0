/*
 * Shows third-level pictures with their names at a shared column width, keeping each picture's
 * aspect ratio. An item whose stored width and height are both zero is first loaded as a bitmap.
 * Its measured size is then written back to the item, so later binds of the same item skip that
 * step and load straight at the stored size. Selection moves through setClickPostion, which
 * rebinds only the previously and newly selected rows.
 */
package com.mall.Adapter;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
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
public class YJChangeClassifyRightLevel03Adapter extends BaseQuickAdapter<ImageYjhzPictureLeftEntity.DataBean, BaseMyViewHolder> {

    /**
     * Both indices start at -1, meaning no row is selected.
     */
    private Integer lastSeleIndex = -1;
    private Integer curSeleIndex = lastSeleIndex;
    private int width;

    public YJChangeClassifyRightLevel03Adapter(List<ImageYjhzPictureLeftEntity.DataBean> results) {
        super(R.layout.item_yjchange_image, results);
        width = (int) (App.ScreenHeight / 9 * 3 - ScreenUtil.dip2px(App.mInstance, 38));
    }

    @Override
    protected void convert(BaseMyViewHolder helper, ImageYjhzPictureLeftEntity.DataBean data) {
        SelectableRoundedImageView imageView = helper.getView(R.id.image_goods);
        // The item is tagged on the view so the asynchronous bitmap callback can tell whether the
        // view was recycled for another item in the meantime.
        imageView.setTag(R.id.image_goods, data);
        imageView.setBorderWidthDP(1);
        imageView.setCornerRadiiDP(5, 5, 5, 5);
        final String url = data.getPictureurl();


        final RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.ic_zhanwei_loading01);
        requestOptions.error(R.drawable.ic_zhanwei_loading01);
        requestOptions.centerCrop();

        helper.setText(R.id.text_yjchange_title, data.getPicturename());
        if (data.getWidth() == 0 && data.getHeight() == 0) {
            // size unknown yet: load the bitmap first, then scale to the column width keeping the aspect ratio
            Glide.with(imageView.getContext())
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            int imageW = resource.getWidth();
                            int imageH = resource.getHeight();
                            data.setWidth(YJChangeClassifyRightLevel03Adapter.this.width);
                            // The height keeps the bitmap's ratio at the column width, so an 800 x
                            // 600 bitmap with a width of 486 gives 486 * 600 / 800 = 364.
                            data.setHeight(YJChangeClassifyRightLevel03Adapter.this.width * imageH / imageW);
                            requestOptions.override(data.getWidth(), data.getHeight());
                            // If the view now shows another item, the size is still kept on this
                            // item, but its image is not drawn into the view.
                            if (imageView.getTag(R.id.image_goods) != data) return;
                            Glide.with((Context) mContext).load(resource).apply(requestOptions)
                                    .thumbnail(0.5f).into(imageView);
                        }
                    });
        } else {
            requestOptions.override(data.getWidth(), data.getHeight());
            Glide.with(mContext).load(url).apply(requestOptions)
                    .thumbnail(0.5f).into(imageView);
        }

        // The Integer unboxes here, so the comparison is by value rather than by reference.
        if (helper.getAdapterPosition() == curSeleIndex) {
            imageView.setBorderColor(imageView.getResources().getColor(R.color.zhutise));
        } else {
            imageView.setBorderColor(imageView.getResources().getColor(R.color.white));
        }
    }


    public void setClickPostion(int p) {
        // The old selection is saved before it is overwritten so that row can be redrawn without
        // its border.
        lastSeleIndex = new Integer(curSeleIndex);
        curSeleIndex = p;

        // A -1 on either side means no row, so no refresh is requested for it.
        if (lastSeleIndex != -1)
            notifyItemChanged(lastSeleIndex);
        if (curSeleIndex != -1)
            notifyItemChanged(curSeleIndex);
    }
}
