/*
 * Shows home goods with image, name and price, and masks the price when the show_price preference
 * is false. Tapping a row opens MallDetailActivity with the goods id.
 */
package com.mall.Adapter;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.ai.Small.MallDetailActivity;
import com.mall.model.ShouyeGoodsEntity;
import com.mall.utils.PreferencesUtils;

import java.util.List;

public class ShouyeGoodsAdapter extends BaseQuickAdapter<ShouyeGoodsEntity.DataBean.PageinfoBean.RowsBean, BaseMyViewHolder> {
    public ShouyeGoodsAdapter(List<ShouyeGoodsEntity.DataBean.PageinfoBean.RowsBean> list) {
        super(R.layout.item_shouye_goods, list);
    }

    @Override
    protected void convert(final BaseMyViewHolder holder, final ShouyeGoodsEntity.DataBean.PageinfoBean.RowsBean data) {
        // Read on every bind, defaulting to true when unset, so a change takes effect on the next
        // rebind.
        boolean isShowPrice = PreferencesUtils.getBoolean(mContext, "show_price", true);
        // When the price is hidden, the price text becomes "*****" and text_flg is made invisible.
        holder.setImageURI(R.id.image_goods, R.drawable.ic_zhanwei_loading02, data.getPictureurl(), 0.5f)
                .setText(R.id.goods_name, data.getGoodsname())
                .setText(R.id.text_goods_price, isShowPrice ? data.getPrice() + "" : "*****")
                .setVisible(R.id.text_flg, isShowPrice);
        holder.setOnClickListener(R.id.linear_goods, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle mBundle = new Bundle();
                mBundle.putInt("product_id", data.getGoodsId());
                // The tapped view's own context starts the activity, and product_id carries
                // getGoodsId.
                holder.startActivity(holder.getView(R.id.linear_goods).getContext(), MallDetailActivity.class, mBundle);
            }
        });
    }

    /**
     * Rebinds every row, which rereads show_price for each one.
     */
    public void setColumns(String columns) {
        notifyDataSetChanged();
    }
}
