/*
 * Binds the front image of each 3D row from its own model type in a square one eighth of
 * App.ScreenWidth wide. Integer division is used, so 1080 gives 135 and 1081 also gives 135.
 */
package com.mall.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.Image3DHZSceneEntity;

import java.util.List;

public class Image3DHZAdapter extends BaseQuickAdapter<Image3DHZSceneEntity.DataBean.RowsBean, BaseMyViewHolder> {

    private int pos = 0;
    private int width = App.ScreenWidth/8;

    public Image3DHZAdapter(List<Image3DHZSceneEntity.DataBean.RowsBean> data) {
        super(R.layout.item_image_yjml, data);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, Image3DHZSceneEntity.DataBean.RowsBean item) {
        helper.setWidth_height(R.id.image_goods,width,width)
              .setImageURI(R.id.image_goods,item.getFront(),5);
    }
    /**
     * Records the position and refreshes only that row.
     */
    public void setClickPostion(int postion) {
        pos = postion;
        notifyItemChanged(postion);
    }
}
