/*
 * Binds shopping-cart rows and answers questions about which rows are checked. For each row,
 * convert fills in the image, the texts and the checkbox, then builds a list of option tags and
 * hands it to loadCraftQrList, which sets an adapter on the row's TagFlowLayout. Checkbox changes
 * are written back into the row's bean and reported through OnCheckedChangeListener. The caller
 * can use that callback to refresh totals from getAllCheck, getCheckAllPrice, getCheckAllMode or
 * getCheckCollect, which all read the beans' check flags.
 */
package com.mall.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.ai.Small.MallDetailActivity;
import com.mall.base.App;
import com.mall.model.CartEntity;
import com.mall.utils.ScreenUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartListAdapter extends BaseQuickAdapter<CartEntity.DataBean, BaseMyViewHolder> {
    private Context context;
    /**
     * Holds the TagFlowLayout of the row that convert bound most recently; loadCraftQrList always
     * writes to this field, not to a layout passed in.
     */
    private TagFlowLayout tagFlowLayout;
    /**
     * Scratch buffers shared by every row, so each bind clears them before filling them for its
     * own item.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    private List<String> list_cart = new ArrayList<>();
    private TagAdapter tagAdapter = null;

    /**
     * Image side length in pixels as returned by ScreenUtil.dip2px for 70, computed once when the
     * adapter is created and applied to both width and height.
     */
    private int width = ScreenUtil.dip2px(App.mInstance, 70);

    public CartListAdapter(List<CartEntity.DataBean> data, Context mcontext) {
        super(R.layout.item_cart, data);
        context = mcontext;
    }

    @Override
    protected void convert(BaseMyViewHolder holder, CartEntity.DataBean item) {

        tagFlowLayout = (TagFlowLayout) holder.getView(R.id.tagflow_cart);
        ((CheckBox) holder.getView(R.id.check_item)).setOnCheckedChangeListener(null);

        // The checkbox listener was removed just above, so this setChecked cannot fire a recycled
        // row's old listener and change another item's check flag.
        holder.setImageURI(R.id.image_cart, item.getGoodsItemUrl(), 5)
                .setWidth_height(R.id.image_cart, width, width)
                .setText(R.id.goodsName, item.getGoodsName())
                .setText(R.id.goodsItemName, item.getGoodsItemName())
                .setText(R.id.unitPrice, "￥" + item.getUnitPrice())
                .setText(R.id.goodsItemUnit, "/" + item.getGoodsItemUnit() + "  数量：")
                .setText(R.id.sumWidyh, item.getSumWidyh() + item.getGoodsItemUnit())
                .setText(R.id.text_all_price, "" + item.getCacheAmmount())
                .setChecked(R.id.check_item, item.isCheck())
                .setGone(R.id.cart_dingzhi, item.getIsWidth() != -1);

        // Clears text left over from the previous row, because the buffer is shared.
        stringBuffer.setLength(0);

        int slen = item.getTechnologyQr().size();
        if (slen > 0) {
            for (CartEntity.DataBean.TechnologyQrBean technologyBean : item.getTechnologyQr()) {
                // Each auxiliary entry is name, number and unit joined, followed by a comma; two
                // entries give "A2m,B1kg," and the trailing comma is kept.
                stringBuffer.append(technologyBean.getTechnologyName() + technologyBean.getTechnologyNumber()
                        + technologyBean.getTechnologyUnit() + ",");
            }
            holder.setVisibility(R.id.text_fuliao, true)
                    .setText(R.id.text_fuliao, "辅料：" + stringBuffer);
        } else {
            holder.setVisibility(R.id.text_fuliao, false);
        }

        List<CartEntity.DataBean.CraftQrBean> cartlist = item.getCraftQr();

        list_cart.clear();

        // Width and height tags are added only when isWidth is not -1; each value is followed by
        // the goods item unit.
        if (item.getIsWidth() != -1 && !TextUtils.isEmpty(item.getWidth() + "")) {
            list_cart.add("宽：" + item.getWidth() + item.getGoodsItemUnit());
        }
        if (item.getIsWidth() != -1 && !TextUtils.isEmpty(item.getHeight() + "")) {
            list_cart.add("高：" + item.getHeight() + item.getGoodsItemUnit());
        }


        // Adds one "craft name：item name" tag for each craft item whose status is true, keeping
        // the order of the crafts and items.
        for (int i = 0; i < cartlist.size(); i++) {
            int qrlen = cartlist.get(i).getCraftItemQrList().size();
            for (int j = 0; j < qrlen; j++) {
                if (cartlist.get(i).getCraftItemQrList().get(j).isStatus()) {
                    list_cart.add(cartlist.get(i).getCraftName() + "：" + cartlist.get(i).getCraftItemQrList().get(j).getCraftItemName());
                }
            }
        }

        // A collapsed row shows at most 6 tags; with 8 tags only the first 6 are shown and the
        // expand icon appears. An expanded row, or a row with 6 or fewer tags, hides the icon.
        if (!item.isOpen()) {
            if (list_cart.size() > 6) {
                list_cart = list_cart.subList(0, 6);
                holder.setVisibility(R.id.image_open, true);
            } else {
                holder.setVisibility(R.id.image_open, false);
            }
        } else {
            holder.setVisibility(R.id.image_open, false);
        }


        loadCraftQrList(list_cart);

        // Marks the row as open and asks the adapter to rebind it, so convert runs again and skips
        // the 6-tag cut.
        holder.setOnClickListener(R.id.image_open, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setOpen(true);
                loadCraftQrList(list_cart);
                notifyItemChanged(holder.getLayoutPosition());
            }
        });

        holder.setOnClickListener(R.id.image_cart, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", item.getGoodsId() + "");
                holder.startActivity(context, MallDetailActivity.class, bundle);
            }
        });

        // Keeps the bean's check flag in step with the box, then tells the listener, if one is
        // set, the new state.
        final CheckBox checkBox = holder.getView(R.id.check_item);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                item.setCheck(b);
                if (changeListener != null) {
                    changeListener.onChangeListener(b);
                }
            }
        });

        // Reports the tapped view and the row's current layout position to onUpdateListener.
        holder.getView(R.id.text_update_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeListener.onUpdateListener(view, holder.getLayoutPosition());
            }
        });

    }

    /**
     * Creates a fresh TagAdapter on each call. Every tag is an 11-size TextView that uses the cart
     * tag background.
     */
    private void loadCraftQrList(List<String> list) {
        tagAdapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {

                TextView tv = new TextView(context);
                tv.setTextSize(11);
                tv.setTextColor(context.getResources().getColor(R.color.text));
                tv.setBackgroundResource(R.drawable.share_cart_tv);
                tv.setText(s + "");
                return tv;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
    }

    /**
     * True only if every row is checked; an empty cart also returns true.
     */
    public boolean getAllCheck() {
        List<CartEntity.DataBean> list = getData();
        boolean check = true;
        for (CartEntity.DataBean bean : list) {
            if (!bean.isCheck()) {
                check = false;
                break;
            }
        }
        return check;
    }

    /**
     * Sums getCacheAmmount over the checked rows as a double; with no checked rows the result is
     * 0.
     */
    public double getCheckAllPrice() {
        List<CartEntity.DataBean> list = getData();
        double price = 0;
        for (CartEntity.DataBean bean : list) {
            if (bean.isCheck()) {
                price += bean.getCacheAmmount();
            }
        }
        return price;
    }

    /**
     * Returns a new list of the checked beans in adapter order; the beans themselves are not
     * copied.
     */
    public List<CartEntity.DataBean> getCheckAllMode() {
        List<CartEntity.DataBean> entities = new ArrayList<>();
        List<CartEntity.DataBean> list = getData();
        for (CartEntity.DataBean bean : list) {
            if (bean.isCheck()) {
                entities.add(bean);
            }
        }
        return entities;
    }

    /**
     * Builds one map per checked row, with its goods id under the key "goodsid".
     */
    public List<Map<String, Object>> getCheckCollect() {
        List<Map<String, Object>> entities = new ArrayList<>();
        List<CartEntity.DataBean> list = getData();
        for (CartEntity.DataBean bean : list) {
            if (bean.isCheck()) {
                Map<String, Object> map = new HashMap<>();
                map.put("goodsid", bean.getGoodsId());
                entities.add(map);
            }
        }
        return entities;
    }


    private OnCheckedChangeListener changeListener;


    /**
     * onChangeListener fires on every checkbox change, and onUpdateListener fires when the update
     * text of a row is tapped.
     */
    public interface OnCheckedChangeListener {
        void onChangeListener(boolean c);

        void onUpdateListener(View view, int pos);
    }

    public void setOnItemCheckListener(OnCheckedChangeListener changeListener) {
        this.changeListener = changeListener;
    }
}
