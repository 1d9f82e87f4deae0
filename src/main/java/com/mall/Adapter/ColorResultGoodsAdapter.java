/*
 * Shows goods recommended for a color result, reusing the home-page goods item layout and binding
 * only the picture and the name.
 */
package com.mall.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.ColorGoodsEntity;

import java.util.List;

public class ColorResultGoodsAdapter extends BaseQuickAdapter<ColorGoodsEntity.DataBean.ListBean, BaseMyViewHolder> {


    public ColorResultGoodsAdapter(List data) {
        super(R.layout.item_shouye_goods, data);
    }

    @Override
    protected void convert(BaseMyViewHolder holder, ColorGoodsEntity.DataBean.ListBean bean) {
        // Loads the picture with a placeholder drawable and 0.5f passed to setImageURI.
        // setGone(false) then makes the flag and price views GONE.
        holder.setImageURI(R.id.image_goods, R.drawable.ic_zhanwei_loading02,bean.getPictureurl(), 0.5f)
                .setText(R.id.goods_name, bean.getGoodsname())
                .setGone(R.id.text_flg, false)
                .setGone(R.id.text_goods_price, false)
        ;

    }
}
