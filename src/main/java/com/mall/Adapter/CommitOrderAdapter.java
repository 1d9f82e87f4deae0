/*
 * Renders order-confirmation rows for cart items and collects each item's note and coupon taps.
 * convert fills price and coupon fields, builds a comma-joined accessories line, gathers size and
 * selected craft options into list_cart, and hands them to the row's TagFlowLayout. It then swaps
 * the note field's text watcher. stringBuffer, list_cart and tagFlowLayout are scratch fields
 * reused by every convert call, and loadCraftQrList reads tagFlowLayout, so it must run after
 * convert assigns it. getCheckAllPrice totals the coupon-discounted amounts of the data list.
 */
package com.mall.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.CartEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class CommitOrderAdapter extends BaseQuickAdapter<CartEntity.DataBean, BaseMyViewHolder> {

    /**
     * Scratch buffer for the accessories line, emptied at the start of each bind.
     */
    private StringBuffer stringBuffer=new StringBuffer();
    private TagFlowLayout tagFlowLayout;
    private List<String> list_cart=new ArrayList<>();
    private TagAdapter tagAdapter = null;
    private Context context;
    /**
     * Receives coupon-area taps. It must be set through setOnItemYHQClickListener before any row
     * can be clicked, because onClick calls it without a check.
     */
    private YHQClickListener listener;

    public CommitOrderAdapter(List<CartEntity.DataBean> data, Context context) {
        super(R.layout.item_cart_order, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseMyViewHolder holder, CartEntity.DataBean dataBean) {
        tagFlowLayout =  holder.getView(R.id.tagflow_cart);
        holder.setImageURI(R.id.image_cart,dataBean.getGoodsItemUrl(), 5)
                .setText(R.id.goodsName,dataBean.getGoodsName())
                .setText(R.id.goodsItemName,dataBean.getGoodsItemName())
                .setText(R.id.unitPrice, "￥"+dataBean.getGoodsItemPresentPrice())
                .setText(R.id.goodsItemUnit,"/"+dataBean.getGoodsItemUnit()+"  数量：")
                .setText(R.id.sumWidyh,dataBean.getBuyNumber()+dataBean.getGoodsItemUnit())
                .setText(R.id.text_all_price,dataBean.getCacheAmmount()+"")
                .setChecked(R.id.check_item,dataBean.isCheck());
        holder.setText(R.id.text_coupon_title,dataBean.getCoupon_name())
        .setText(R.id.text_coupon_price,dataBean.getCoupon_discount())
        .setText(R.id.text_order_price,dataBean.getCoupon_discountamount()+"");

        // The buffer is reset first because rows share it. Each entry is name, number and unit
        // plus a comma, so ("X",2,"m") and ("Y",1,"pcs") give "X2m,Y1pcs,", which is shown after
        // the label. An empty technology list hides the view instead.
        stringBuffer.setLength(0);
        if(dataBean.getTechnologyQr().size()>0){
            for (CartEntity.DataBean.TechnologyQrBean technologyQrBean : dataBean.getTechnologyQr()) {
                stringBuffer.append(technologyQrBean.getTechnologyName() + technologyQrBean.getTechnologyNumber() + technologyQrBean.getTechnologyUnit() + ",");
            }
            holder.setVisibility(R.id.text_fuliao, true)
                    .setText(R.id.text_fuliao, "辅料："+stringBuffer);
        }else
            holder.setVisibility(R.id.text_fuliao,false);


        List<CartEntity.DataBean.CraftQrBean> craftQr = dataBean.getCraftQr();
                /*
                准备订单购物车列表数据
                 */
        list_cart.clear();
        // Width and height tags are added only when isWidth is not -1. Both use the goods item
        // unit, so width 120 with unit cm appears as 120cm after the width label.
        if (!(dataBean.getIsWidth() == -1)) {
            if (!TextUtils.isEmpty(dataBean.getWidth() + "")) {
                list_cart.add("宽：" + dataBean.getWidth() + dataBean.getGoodsItemUnit());
            }
        }
        if (!(dataBean.getIsWidth() == -1)) {
            if (!TextUtils.isEmpty(dataBean.getHeight() + "")) {
                list_cart.add("高：" + dataBean.getHeight() + dataBean.getGoodsItemUnit());
            }
        }
        // Each craft item whose isStatus is true adds a "craft name：item name" tag, in craft order
        // and then item order.
        for (int i = 0; i < craftQr.size(); i++) {
            for (int j = 0; j < craftQr.get(i).getCraftItemQrList().size(); j++) {
                if (craftQr.get(i).getCraftItemQrList().get(j).isStatus()) {
                    list_cart.add(craftQr.get(i).getCraftName() + "：" +
                            craftQr.get(i).getCraftItemQrList().get(j).getCraftItemName());
                }
            }
        }
        /*设置数据*/
                loadCraftQrList(list_cart);
        // A tap on the coupon area passes the clicked view and the holder position minus one to
        // the listener.
        holder.setOnClickListener(R.id.linear_yhq, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.YHQClickListener(v, holder.getPosition() - 1);
            }
        });
        EditText editLiuyan = (EditText) holder.getView(R.id.edit_coupon_liuyan);
        // The watcher from this recycled view's earlier bind is kept in its tag. Removing it
        // before setText stops the new item's text from being written into the previous item's
        // bean.
        Object oldWatcher = editLiuyan.getTag(R.id.edit_coupon_liuyan);
        if (oldWatcher instanceof TextWatcher) {
            editLiuyan.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        editLiuyan.setText(dataBean.getOrdercontent());
        TextWatcher liuyanWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies every edit into the bean, so getData() carries each item's note.
                dataBean.setOrdercontent(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        };
        editLiuyan.addTextChangedListener(liuyanWatcher);
        // Tagged so the next bind of this same view can find the watcher and detach it.
        editLiuyan.setTag(R.id.edit_coupon_liuyan, liuyanWatcher);

    }


    /**
     * Builds a new TagAdapter over the list it is passed. Each tag is an 11sp TextView with the
     * text color and the share_cart_tv background.
     */
    private void loadCraftQrList(List<String> craftQr) {
        tagAdapter = new TagAdapter<String>(craftQr) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = new TextView(context);
                tv.setTextSize(11);
                tv.setTextColor(context.getResources().getColor(R.color.text));
                tv.setBackgroundResource(R.drawable.share_cart_tv);
                tv.setText(o + "");
                return tv;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
    }

    /**
     * Sums getCoupon_discountamount over all items, whatever their check state; items of 30.0 and
     * 12.5 give 42.5. An empty list gives 0.
     */
    public double getCheckAllPrice() {
        double allprice = 0;
        for (CartEntity.DataBean datum :
                getData()) {
            allprice += datum.getCoupon_discountamount();
        }
        return allprice;
    }

    public void setOnItemYHQClickListener(YHQClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for coupon-area taps; pos is the holder position less one.
     */
    public interface YHQClickListener {
        void YHQClickListener(View view, int pos);
    }

}
