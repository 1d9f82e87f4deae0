/*
 * Shows a list of image URLs as equal rounded squares loaded through Glide, with a placeholder
 * shown while loading and on failure. A single selected position, held in pos, gets a
 * theme-coloured border. Each call to setClickPostion redraws the whole list so convert can
 * recolour every cell.
 */
package com.mall.Adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.utils.ScreenUtil;
import com.mall.utils.SelectableRoundedImageView;

import java.util.List;

public class Br2DShowImgAdapter extends BaseQuickAdapter<String, BaseMyViewHolder> {
    private int pos = -1;
    private int width;

    public Br2DShowImgAdapter(List data) {
        super(R.layout.item_yjchange_image, data);
        // The division happens before the multiplication, so a 1920 px screen height gives 1920 /
        // 9 = 213, then 426, minus 38 dp converted to pixels.
        width = App.ScreenHeight / 9 * 2 - ScreenUtil.dip2px(App.mInstance, 38);
    }

    @Override
    protected void convert(BaseMyViewHolder holder, String url) {
        SelectableRoundedImageView mIvIcon = holder.getView(R.id.image_goods);//获取控件
        mIvIcon.setBorderWidthDP(1f);
        mIvIcon.setCornerRadiiDP(5f, 5f, 5f, 5f);
        holder.setWidth_height(R.id.image_goods, width, width);
        // Glide decodes the image at exactly width by width and center-crops it, matching the
        // square size set on the view just above.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_zhanwei_loading01);
        options.error(R.drawable.ic_zhanwei_loading01);
        options.override(width, width);
        options.centerCrop();
        Glide.with(mContext).load(url).apply(options).into(mIvIcon);
        //点击了哪位，就修改哪位的边框颜色
        if (holder.getAdapterPosition() == pos) {
            mIvIcon.setBorderColor(mIvIcon.getResources().getColor(R.color.zhutise));
        } else {
            mIvIcon.setBorderColor(mIvIcon.getResources().getColor(R.color.white));
        }
    }


    /**
     * Redraws every row instead of only the old and new ones, so any position, including -1 for
     * none, is shown correctly.
     */
    public void setClickPostion(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    public int getClickPostion() {
        return pos;
    }

}
