/*
 * Lists goods on a detail screen and draws a highlight border on the one position chosen through
 * setClickPostion. Tapping a row's button opens the goods detail screen. The chosen position is
 * held in pos, where -1 means no position is chosen.
 */
package com.mall.Adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.ai.Small.MallDetailActivity;
import com.mall.model.VRDetailEntity;
import com.mall.utils.SelectableRoundedImageView;

import java.util.List;

public class VRDetailGoodsListAdapter extends BaseQuickAdapter<VRDetailEntity.DataBean.GoodsListBean, BaseMyViewHolder> {

    private int pos = -1;

    public VRDetailGoodsListAdapter(List<VRDetailEntity.DataBean.GoodsListBean> dataList) {
        super(R.layout.item_vr_detail_goods, dataList);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, VRDetailEntity.DataBean.GoodsListBean item) {
        SelectableRoundedImageView image_url = helper.getView(R.id.image_url);
        image_url.setCornerRadiiDP(3, 3, 3, 3);
        image_url.setBorderWidthDP(1);
        // The border color is picked by comparing the row's adapter position to pos; with pos 2,
        // only the third row gets zhutise and all others get touming_black_44.
        image_url.setBorderColor(mContext.getResources().getColor(helper.getAdapterPosition() == pos ? R.color.zhutise : R.color.touming_black_44));
        helper.setImageURI(R.id.image_url, item.getPictureurl())
                .setText(R.id.goods_title, item.getGoodsname())
                .setText(R.id.goods_price, "￥" + String.valueOf(item.getPrice()));
        helper.setOnClickListener(R.id.text_click_goods, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The detail screen receives the goods id under the key product_id.
                bundle.putInt("product_id", item.getGoodsId());
                startActivity(MallDetailActivity.class, bundle);
            }
        });
    }

    public void setClickPostion(int pos) {
        this.pos = pos;
        // Rebinds all rows so that the old highlight is cleared and the new one is drawn.
        notifyDataSetChanged();
    }

    public int getClickPostion() {
        return pos;
    }

    protected void startActivity(Class<?> cla, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(mContext, cla);
        if (bundle != null)
            intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

}
