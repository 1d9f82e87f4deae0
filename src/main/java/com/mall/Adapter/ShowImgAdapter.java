/*
 * Shows a list of image URLs in item_show_image rows through Glide. The same placeholder is used
 * while loading and on error, and each image keeps its source dimensions.
 */
package com.mall.Adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.mall.ai.R;
import com.tencent.smtt.sdk.ui.dialog.widget.RoundImageView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class ShowImgAdapter extends CommonAdapter<String> {
    private Context context;
    private int width;

    public ShowImgAdapter(Context context, List<String> datas,int width) {
        super(context, R.layout.item_show_image, datas);
        this.context=context;
        this.width=width;
    }

    @Override
    protected void convert(ViewHolder viewHolder, String item, int position) {
        RoundImageView image = (RoundImageView) viewHolder.getView(R.id.imageview);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_zhanwei_loading03);
        options.error(R.drawable.ic_zhanwei_loading03);
        options.dontAnimate();
        // SIZE_ORIGINAL makes Glide decode the image at the source's own dimensions rather than
        // fitting it to the view's size.
        options.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        Glide.with(context).load(item).apply(options).into(image);

    }


}
