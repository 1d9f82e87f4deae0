/*
 * Shows a list of image URLs as square images, each an eighth of the screen width, on the
 * shape_circle_bai_5 background. setClickPostion records the given position and rebinds only that
 * row.
 */
package com.mall.Adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;

import java.util.List;

public class YJMLAdapter extends BaseQuickAdapter<String, BaseMyViewHolder> {
    private int pos = 0;
    private int width;

    public YJMLAdapter(List<String> results) {
        super(R.layout.item_image_yjml, results);
        // On a 1080 px wide screen, each image is 1080 / 8 = 135 px square.
        width = App.ScreenWidth / 8;
    }

    @Override
    protected void convert(BaseMyViewHolder helper, String item) {
        ImageView image_goods = helper.getView(R.id.image_goods);
        image_goods.setBackgroundResource(R.drawable.shape_circle_bai_5);
        helper.setWidth_height(R.id.image_goods, width, width).setImageURI(R.id.image_goods, item, 5);
    }

    public void setClickPostion(int p) {
        pos = p;
        notifyItemChanged(p);
    }

}
