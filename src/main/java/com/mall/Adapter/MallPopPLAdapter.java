/*
 * Lists the technology options of a cart entry, each with its name, price, unit and an editable
 * count view. Every count change is capped at the item's maximum and written back into the item.
 * The change is then reported through the OnPayNumberListener given to setOnChangeListener, so the
 * owner can recompute from the items.
 */
package com.mall.Adapter;

import android.content.Context;
import android.util.Log;

import com.mall.ai.R;
import com.mall.model.CartEntity;
import com.mall.utils.CustomCountView3;
import com.mall.utils.ToastUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class MallPopPLAdapter extends CommonAdapter<CartEntity.DataBean.TechnologyQrBean>{

    private Context context;
    private OnPayNumberListener changeListener;
    public MallPopPLAdapter(Context context, int layoutId, List<CartEntity.DataBean.TechnologyQrBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, CartEntity.DataBean.TechnologyQrBean item, int position) {
        CustomCountView3 pay_number = (CustomCountView3) holder.getView(R.id.mall_number);
        int technologyDPoint = item.getTechnologyDPoint();
        final double maxtechnologyNumber = item.getMaxtechnologyNumber();
        pay_number.setBaseData(technologyDPoint);
        holder.getConvertView().setTag(holder);
        if (holder.getConvertView().getTag() == holder) {
            Log.e("设置参数=", item.getTechnologyName() + "===" + item.getTechnologyNumber());
        }
        holder.setText(R.id.text_technologyName, item.getTechnologyName()).
                setText(R.id.text_technologyPrice, "￥" + item.getTechnologyPrice()).
                setText(R.id.text_technologyUnit, "/"+item.getTechnologyUnit());

        // The old listener is removed before the count is set, so filling in this row's value does
        // not fire the previous item's callback and overwrite that item's count.
        pay_number.setChangeListener(null);
        // Show this row's stored count, since a reused row still holds the previous item's value.
        pay_number.setGoodsNumber(item.getTechnologyNumber());
        // Each bind installs a fresh listener that captures this row's item and its maximum.
        pay_number.setChangeListener(new CustomCountView3.MyEditListener() {
            @Override
            public void onTextChanged(double pay_num) {
                // For example, with a maximum of 10, entering 12 shows a toast and resets the view
                // to 10 before the item is updated from the view.
                if (pay_num>maxtechnologyNumber){
                    ToastUtil.showToast("不得超过最大库存数量,最大数量为："+maxtechnologyNumber);
                    pay_number.setGoodsNumber(maxtechnologyNumber);
                }
                item.setTechnologyNumber(pay_number.getAllNumber());
                changeListener.onChange();
            }
        });
    }

    public void setOnChangeListener(OnPayNumberListener changeListener){
        this.changeListener=changeListener;
    };

    public interface OnPayNumberListener {
        void onChange();
    }
}
