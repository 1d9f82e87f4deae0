/*
 * Loads each category picture from the home header data into a rounded image cell. Glide is used
 * with a fixed placeholder and a decode size derived from half the screen width.
 */
package com.mall.Adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.ShouyeHeadEntity;
import com.mall.utils.SelectableRoundedImageView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 首页轮播
 */

public class ShouywImgAdapter extends CommonAdapter<ShouyeHeadEntity.DataBean.CategoryPictureQrBean> {
    private Context context;
    /**
     * Half the app's screen width, read once when the adapter is created. Images are decoded at
     * this width and half of it in height, e.g. a width of 1080 gives 540×270.
     */
    private int ScreenWidth = App.ScreenWidth / 2;

    public ShouywImgAdapter(Context context, int layoutId, List<ShouyeHeadEntity.DataBean.CategoryPictureQrBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final ShouyeHeadEntity.DataBean.CategoryPictureQrBean item, final int position) {
        final SelectableRoundedImageView image_category = (SelectableRoundedImageView) viewHolder.getView(R.id.image_category);
        // Rounds all four corners by 5 dp.
        image_category.setCornerRadiiDP(5, 5, 5, 5);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_zhanwei_loading03);
        options.error(R.drawable.ic_zhanwei_loading03);
        // Centre-crop with a fixed override size fills the cell. dontAnimate turns off Glide's
        // transition when the image replaces the placeholder.
        options.centerCrop();
        options.override(ScreenWidth, ScreenWidth / 2);
        options.dontAnimate();
        Glide.with(context).load(item.getPictureurl()).apply(options).into(image_category);
    }

}
