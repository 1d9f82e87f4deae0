/*
 * Shows YJMLEntity rows as square images with their title and check box hidden, sized from
 * App.ScreenWidth minus 30.
 */
package com.mall.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.YJMLEntity;

import java.util.List;

public class MaterialYjmlAdapter extends BaseQuickAdapter<YJMLEntity.DataBean.RowsBean, BaseMyViewHolder> {

    private int ScreenWidth = App.ScreenWidth - 30;

    public MaterialYjmlAdapter(List data) {
        super(R.layout.item_sceme_2d_3d, data);
    }

    @Override
    protected void convert(BaseMyViewHolder baseViewHolder, YJMLEntity.DataBean.RowsBean o) {
        int width = ScreenWidth;
        // Each side is half of that width. For example, a ScreenWidth of 1080 gives (1080 - 30) /
        // 2 = 525 per side.
        baseViewHolder.setWidth_height(R.id.image_url, width / 2, width / 2)

                .setImageURI(R.id.image_url, o.getPictureurl())
                .setText(R.id.scheme_title, o.getPicturename())
                .setGone(R.id.scheme_title, false)
                .setGone(R.id.check_item, false);
    }
}
