/*
 * Binds each home page mall product into item_shouye_goods with its image, title and formatted
 * price. Tapping the item's container opens MallDetailActivity with the product's id.
 */
package com.mall.Adapter;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.ai.Small.MallDetailActivity;
import com.mall.model.ToolProductListEntity;
import com.mall.utils.DoubleUtil;
import com.mall.utils.PreferencesUtils;
import com.mall.utils.PriceUtil;

import java.util.List;

/**
 * 首页商城
 */

public class ShouyeProductGoodsAdapter extends BaseQuickAdapter<ToolProductListEntity.DataBean.ListBean, BaseMyViewHolder> {

    public ShouyeProductGoodsAdapter(List datas) {
        super(R.layout.item_shouye_goods, datas);
    }

    @Override
    protected void convert(final BaseMyViewHolder holder, final ToolProductListEntity.DataBean.ListBean data) {
        // The show_price preference is read on every bind and defaults to true when unset. When it
        // is false, the price is masked with asterisks and is not formatted at all.
        boolean show_price = PreferencesUtils.getBoolean(mContext, "show_price", true);
        holder.setTextSize(R.id.text_goods_price, 18f)
                .setImageURI(R.id.image_goods, R.drawable.ic_zhanwei_loading02, data.getProduct_show_img(), 0.5f)
                .setText(R.id.goods_name, data.getProduct_title())
                .setText(R.id.text_goods_price, show_price ? PriceUtil.changTVsize(DoubleUtil.Double2Decimal(data.getProduct_price())) : "*****")
                .setGone(R.id.text_flg, false);

        // The listener captures this row's data, so the bundle's product_id matches the item bound
        // here. A later rebind of the holder sets a new listener.
        holder.setOnClickListener(R.id.linear_goods, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("product_id", data.getProduct_id());
                holder.startActivity(holder.getView(R.id.linear_goods).getContext(), MallDetailActivity.class, bundle);
            }
        });

    }
}
