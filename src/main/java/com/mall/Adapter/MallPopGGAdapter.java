/*
 * Binds each craft option of a cart entry into a ListView row that is either a text chip or an
 * image tile, depending on whether the option has a URL. In both forms the item's status flag
 * decides the highlighted look: a chip gets zhutise text on the check background, and an image
 * gets a zhutise border instead of white. The adapter only reads each item's status and keeps no
 * selection of its own.
 */
package com.mall.Adapter;

import android.content.Context;
import android.text.TextUtils;

import com.mall.ai.R;
import com.mall.model.CartEntity;
import com.szysky.customize.siv.SImageView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class MallPopGGAdapter extends CommonAdapter<CartEntity.DataBean.CraftQrBean.CraftItemQrListBean> {

    private Context context;

    public MallPopGGAdapter(Context context, int layoutId, List<CartEntity.DataBean.CraftQrBean.CraftItemQrListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, CartEntity.DataBean.CraftQrBean.CraftItemQrListBean item, int position) {
        // TextUtils.equals(null, url) is true only when the URL is null. Only a null URL therefore
        // selects the text chip, and any other value, including an empty string, shows the image
        // tile.
        if (TextUtils.equals(null, item.getUrl())) {
            holder.setVisible(R.id.text_titlte, true).setVisible(R.id.fragment_img, false)
                    .setText(R.id.text_titlte, "" + item.getCraftItemName());
            if (item.isStatus()) {
                holder.setBackgroundRes(R.id.text_titlte, R.drawable.shape_goodsdetail_pop_bac_check)
                        .setTextColor(R.id.text_titlte, context.getResources().getColor(R.color.zhutise));
            } else {
                holder.setBackgroundRes(R.id.text_titlte, R.drawable.shape_circle_hui_5)
                        .setTextColor(R.id.text_titlte, context.getResources().getColor(R.color.text));
            }

        } else {
            holder.setVisible(R.id.text_titlte, false).setVisible(R.id.fragment_img, true)
                    .setText(R.id.text_img_titlte, "" + item.getCraftItemName());

            SImageView img = (SImageView) holder.getView(R.id.image_liantou);
            img.setImageUrls(item.getUrl());
            if (item.isStatus()) {
                img.setBorderColor(context.getResources().getColor(R.color.zhutise));
            } else {
                img.setBorderColor(context.getResources().getColor(R.color.white));
            }
        }
    }
}
