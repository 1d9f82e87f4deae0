/*
 * Shows the front image of each 3D scene row in a square one eighth of App.ScreenWidth on each
 * side; a width of 1080 gives 135, with integer division dropping any remainder.
 */
package com.mall.Adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.Image3DSceneEntity;

import java.util.List;

public class Image3DAdapter extends BaseQuickAdapter<Image3DSceneEntity.DataBean.RowsBean, BaseMyViewHolder> {

    private int pos = 0;
    private int width = App.ScreenWidth/8;

    public Image3DAdapter(List<Image3DSceneEntity.DataBean.RowsBean> data) {
        super(R.layout.item_image_yjml, data);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, Image3DSceneEntity.DataBean.RowsBean item) {
        ImageView imageView = helper.getView(R.id.image_goods);
        helper.setWidth_height(R.id.image_goods,width,width)
              .setImageURI(R.id.image_goods,item.getFront(),5);
    }
    /**
     * Stores the index and asks for only the row at that index to be rebound.
     */
    public void setClickPostion(int postion) {
        pos = postion;
        notifyItemChanged(postion);
    }
}
