/*
 * Binds each pay-image entry to a row of item_image_pay_image by loading its pay image into the
 * image view and putting its pay title in the title text.
 */
package com.mall.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.PayImageEntity;

import java.util.List;

public class PayImageAdapter extends BaseQuickAdapter<PayImageEntity.DataBean, BaseMyViewHolder> {

    private int width = App.ScreenWidth * 9 / 10;

    public PayImageAdapter(List<PayImageEntity.DataBean> list) {
        super(R.layout.item_image_pay_image, list);
    }

    @Override
    protected void convert(final BaseMyViewHolder holder, final PayImageEntity.DataBean data) {
        // The 5 is handed to BaseMyViewHolder.setImageURI unchanged, together with the entry's
        // image URL.
        holder.setImageURI(R.id.image, data.getPay_image(), 5)
                .setText(R.id.text_title, data.getPay_title());
    }

}
