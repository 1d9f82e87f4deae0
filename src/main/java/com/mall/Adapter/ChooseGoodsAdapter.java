/*
 * Shows selectable product tiles and returns the products that are checked.
 */
package com.mall.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.ToolProductListEntity;
import com.mall.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseGoodsAdapter extends BaseQuickAdapter<ToolProductListEntity.DataBean.ListBean, BaseMyViewHolder> {

    private int ScreenWidth = 0;

    public ChooseGoodsAdapter(List data) {
        super(R.layout.item_choose_goods, data);

        // Screen width minus the pixel value of ScreenUtil.dip2px for 20; tiles use half of it as
        // width and a quarter as height.
        ScreenWidth = App.ScreenWidth - ScreenUtil.dip2px(App.mInstance, 20);
    }

    @Override
    protected void convert(BaseMyViewHolder holder, ToolProductListEntity.DataBean.ListBean item) {
        holder.setWidth_height(R.id.image_goods, ScreenWidth / 2, ScreenWidth / 4)
                .setImageURI(R.id.image_goods, R.drawable.ic_zhanwei_loading02, item.getProduct_show_img(), 0.2f);
        holder.setText(R.id.goods_name, item.getProduct_title())
                .setChecked(R.id.check_item, item.isIscheck());
    }

    /**
     * Returns the checked product beans themselves, not their ids, in adapter order; the result is
     * empty when none is checked.
     */
    public List<ToolProductListEntity.DataBean.ListBean> getCheckAllID() {
        List<ToolProductListEntity.DataBean.ListBean> modelList = new ArrayList<>();
        for (ToolProductListEntity.DataBean.ListBean listBean : getData()) {
            if (listBean.isIscheck()) {
                modelList.add(listBean);
            }
        }
        return modelList;
    }
}
