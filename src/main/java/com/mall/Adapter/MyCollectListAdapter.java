/*
 * Shows saved goods in a one- or two-column layout with picture, name, price and a check box, and
 * answers selection queries over the whole data list. Columns and ShowCheck are view settings that
 * redraw every row when changed. The checked state itself lives on each item, so getAllCheck,
 * getCheckAllMode and getCheckAllID all read the items' isChecked flags.
 */
package com.mall.Adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.MyCollectEntity;

import java.util.ArrayList;
import java.util.List;

public class MyCollectListAdapter extends BaseQuickAdapter<MyCollectEntity.DataBean.PageinfoBean.RowsBean, BaseMyViewHolder> {

    private String Columns = "1";


    private boolean ShowCheck = false;

    private int ScreenWidth = App.ScreenWidth;

    public MyCollectListAdapter(List dataBeans) {
        super(R.layout.item_collect_goods, dataBeans);
    }

    @Override
    protected void convert(BaseMyViewHolder baseViewHolder, MyCollectEntity.DataBean.PageinfoBean.RowsBean o) {
        // Only the exact string "1" selects full-width images with the ic_zhanwei_loading02
        // placeholder. Any other value, including null, uses half width and ic_zhanwei_loading03.
        if (TextUtils.equals("1", Columns)) {
            baseViewHolder.setWidth(R.id.image_goods, ScreenWidth).setImageURI(R.id.image_goods,R.drawable.ic_zhanwei_loading02, o.getPictureurl());
        } else {
            baseViewHolder.setWidth(R.id.image_goods, ScreenWidth / 2).setImageURI(R.id.image_goods, R.drawable.ic_zhanwei_loading03,o.getPictureurl());
        }
        baseViewHolder.setText(R.id.goods_name, o.getGoodsname())
                .setText(R.id.text_goods_price, "" + o.getPrice())
                .setChecked(R.id.check_item, o.isChecked())
                .setVisible(R.id.check_item, ShowCheck);
    }

    public void setShowCheck(boolean showCheck) {
        ShowCheck = showCheck;
        notifyDataSetChanged();
    }

    public void setColumns(String columns) {
        Columns = columns;
        notifyDataSetChanged();
    }

    /**
     * Returns true for an empty list, since no item fails the check.
     */
    public boolean getAllCheck() {
        for (MyCollectEntity.DataBean.PageinfoBean.RowsBean datum : getData()) {
            if (!datum.isChecked())
                return false;
        }
        return true;
    }

    public List<MyCollectEntity.DataBean.PageinfoBean.RowsBean> getCheckAllMode() {
        List<MyCollectEntity.DataBean.PageinfoBean.RowsBean> rb = new ArrayList<>();
        for (MyCollectEntity.DataBean.PageinfoBean.RowsBean datum : getData()) {
            if (datum.isChecked())
                rb.add(datum);
        }
        return rb;
    }

    public List<Long> getCheckAllID() {
        List<Long> rb = new ArrayList<>();
        for (MyCollectEntity.DataBean.PageinfoBean.RowsBean datum : getData()) {
            // Collects the goods IDs of the checked items, in list order.
            if (datum.isChecked())
                rb.add(Long.valueOf(datum.getGoodsId()));
        }
        return rb;
    }
}
