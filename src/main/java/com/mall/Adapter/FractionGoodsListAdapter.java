/*
 * Lays out exchangeable goods as square image tiles sized from the screen width. Each tile shows
 * the points text, the price text, both, or neither, depending on which values are above zero.
 */
package com.mall.Adapter;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.FractionGoodsListEntity;
import com.mall.utils.DoubleUtil;
import com.mall.utils.ScreenUtil;

import java.util.List;

public class FractionGoodsListAdapter extends BaseQuickAdapter<FractionGoodsListEntity.DataBean.ListBean, BaseMyViewHolder> {

    /**
     * Holds the app screen width minus 20dp, in pixels, and is computed once in the constructor.
     */
    private int screen_height;

    public FractionGoodsListAdapter( List data) {
        super(R.layout.item_fraction_goods,data);
        screen_height = ScreenUtils.getAppScreenWidth() - ScreenUtil.dip2px(App.mInstance,20);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, FractionGoodsListEntity.DataBean.ListBean bean) {
        int fraction = bean.getGoods_fraction();
        double price = bean.getGoods_price();
        // The image view is half that width on each side, while the full value is passed as both
        // image request dimensions.
        helper.setWidth_height(R.id.image_goods,screen_height/2,screen_height/2).setImageURI(R.id.image_goods,bean.getGoods_img(),screen_height,screen_height)
                .setText(R.id.text_goods_name,bean.getGoods_title());

        // There are four cases: both zero hides both texts, points only or price only shows just
        // that text, and both shows both with the price prefixed " + " so they read as one line.
        // Negative values match no branch and leave the recycled row's texts and visibility as
        // they were.
        if (fraction == 0 && price == 0){
            helper.setGone(R.id.text_goods_fraction,false).setGone(R.id.text_goods_price,false);
        }else if (fraction >0 && price == 0){
            helper.setGone(R.id.text_goods_fraction,true)
                    .setText(R.id.text_goods_fraction,fraction+"积分")
                    .setGone(R.id.text_goods_price,false);
        }else if (fraction == 0 && price >0){
            helper.setGone(R.id.text_goods_fraction,false).setGone(R.id.text_goods_price,true)
                    .setText(R.id.text_goods_price,"￥"+DoubleUtil.Double2Decimal(price));
        }else if (fraction >0 && price >0){
            helper.setGone(R.id.text_goods_fraction,true).setGone(R.id.text_goods_price,true)
                    .setText(R.id.text_goods_fraction,String.valueOf(fraction)+"积分")
                    .setText(R.id.text_goods_price," + ￥"+ DoubleUtil.Double2Decimal(price));
        }

    }


}
