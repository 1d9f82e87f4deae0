/*
 * Binds grouped shop items for a selection list. Each outer row shows an installation position and
 * inflates one child view per nested item into its own LinearLayout. Check state lives on each
 * nested bean: tapping a child flips that bean's flag and rebinds the list, and getAllCheck,
 * getCheckAllPrice and getCheckIdList scan every group's children to derive their results from
 * that same state. ShowButtonList decides which add options a group still offers, and events reach
 * the caller only through the listener given to setOnItemCheckListener.
 */
package com.mall.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.model.ToolShopListEntity;
import com.mall.utils.DoubleCalculationUtil;
import com.mall.utils.DoubleUtil;
import com.mall.utils.PriceUtil;
import com.skydoves.powermenu.PowerMenuItem;
import com.tencent.smtt.sdk.ui.dialog.widget.RoundImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ToolShopListAdapter extends BaseQuickAdapter<ToolShopListEntity.DataBean.ListBeanX, BaseMyViewHolder> {

    /**
     * Receives the toggle, update, detail and add events from every bound row; it stays null until
     * setOnItemCheckListener is called.
     */
    private OnCheckedChangeListener changeListener;

    public ToolShopListAdapter(List<ToolShopListEntity.DataBean.ListBeanX> dataList) {
        super(R.layout.item_tool_shop_list_01, dataList);
    }

    @Override
    protected void convert(BaseMyViewHolder helper, ToolShopListEntity.DataBean.ListBeanX item) {
        item.setMenuItemList(null);
        // The add menu is rebuilt on every bind from the group's current children, so it reflects
        // item types added or removed since the last bind.
        item.setMenuItemList(ShowButtonList(item.getList()));
        LinearLayout linear_list = helper.getView(R.id.linear_list);
        List<ToolShopListEntity.DataBean.ListBeanX.ListBean> list = item.getList();
        helper.setText(R.id.shop_installation_position, item.getInstallation_position());
        // Visibility of the add button follows whether any add option remains; ShowButtonList
        // returns an empty list when every type is present or any child has type 0.
        helper.setGone(R.id.text_add, item.getMenuItemList().size() > 0);
        helper.setOnClickListener(R.id.text_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeListener.OnAddListener(v, item.getShop_id(), item.getMenuItemList());
            }
        });
        // Cleared first because a recycled holder still carries the child views of the group it
        // showed before, so without this the children would pile up.
        linear_list.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            ToolShopListEntity.DataBean.ListBeanX.ListBean listBean = list.get(i);
            View adapter_view = LayoutInflater.from(mContext).inflate(R.layout.item_tool_shop_list_02, null);
            LinearLayout linear_remarks = adapter_view.findViewById(R.id.linear_remarks);
            RelativeLayout view_click_choose = adapter_view.findViewById(R.id.view_click_choose);
            RoundImageView image_url = adapter_view.findViewById(R.id.image_url);
            TextView shop_title = adapter_view.findViewById(R.id.shop_title);
            TextView shop_remarks = adapter_view.findViewById(R.id.shop_remarks);
            TextView shop_price = adapter_view.findViewById(R.id.shop_price);
            TextView text_update = adapter_view.findViewById(R.id.text_update);
            TextView text_click_detail = adapter_view.findViewById(R.id.text_click_detail);
            CheckBox check_item = adapter_view.findViewById(R.id.check_item);
            linear_remarks.setVisibility(StringUtils.isEmpty(listBean.getRemarks()) ? View.GONE : View.VISIBLE);
            Glide.with(mContext).load(listBean.getShop_show_img()).into(image_url);
            // The regex matches a literal backslash followed by n, which turns escaped line breaks
            // in the title into real ones; a null title becomes an empty string first.
            shop_title.setText(StringUtils.null2Length0(listBean.getShop_title()).replaceAll("\\\\n", "\n"));
            shop_remarks.setText(listBean.getRemarks());
            shop_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(listBean.getTotal_price())));
            check_item.setChecked(listBean.isCheck());
            // The checkbox only mirrors isCheck, so taps go to view_click_choose and the bean
            // stays the single source of the checked state.
            check_item.setClickable(false);
            view_click_choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listBean.setCheck(!listBean.isCheck());
                    if (changeListener != null) {
                        changeListener.OnChangeListener(listBean.getShop_id());
                    }
                    // Rebinding every row redraws each checkbox from its bean, since the checkbox
                    // itself is never toggled directly.
                    notifyDataSetChanged();
                }
            });
            text_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeListener.OnUpdateListener(listBean.getShop_id(), listBean.getType());
                }
            });
            text_click_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeListener.OnDetailListener(StringUtils.null2Length0(listBean.getShop_detail()).replaceAll("\\\\n", "\n"));
                }
            });
            linear_list.addView(adapter_view);
        }
    }

    /**
     * 是否全选
     */
    public boolean getAllCheck() {
        // Returns true for empty data or for groups with no children, because no unchecked child
        // is found; the first unchecked child ends the scan.
        for (ToolShopListEntity.DataBean.ListBeanX data : getData()) {
            for (ToolShopListEntity.DataBean.ListBeanX.ListBean listBean : data.getList()) {
                if (!listBean.isCheck()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 选中计算金额
     */
    public double getCheckAllPrice() {
        double check_all_price = 0;
        for (ToolShopListEntity.DataBean.ListBeanX data : getData()) {
            for (ToolShopListEntity.DataBean.ListBeanX.ListBean listBean : data.getList()) {
                if (listBean.isCheck()) {
                    // Summed with DoubleCalculationUtil.add rather than plain +; checked totals of
                    // 12.5 and 7.25 give 19.75, and the result is 0 when nothing is checked.
                    check_all_price = DoubleCalculationUtil.add(check_all_price, listBean.getTotal_price());
                }
            }
        }
        return check_all_price;
    }

    /**
     * 获取选中ID
     */
    public List<Integer> getCheckIdList() {
        List<Integer> idList = new ArrayList<>();
        for (ToolShopListEntity.DataBean.ListBeanX data : getData()) {
            for (ToolShopListEntity.DataBean.ListBeanX.ListBean listBean : data.getList()) {
                if (listBean.isCheck()) {
                    // Ids are collected group by group in data order, and a shop id that appears
                    // under two checked children is added twice.
                    idList.add(listBean.getShop_id());
                }
            }
        }
        return idList;
    }

    /**
     * Starts from four add options and removes the one matching each child type from 1 to 4; any
     * child of type 0 clears the list, and other types change nothing. For example, types 1 and 3
     * leave the second and fourth options, and no children leave all four.
     */
    public List<PowerMenuItem> ShowButtonList(List<ToolShopListEntity.DataBean.ListBeanX.ListBean> list) {
        List<PowerMenuItem> buttonList = new ArrayList<>();
        PowerMenuItem item1 = new PowerMenuItem("加入帘身", false);
        PowerMenuItem item2 = new PowerMenuItem("加入窗纱", false);
        PowerMenuItem item3 = new PowerMenuItem("加入帘头", false);
        PowerMenuItem item5 = new PowerMenuItem("加入轨道", false);
        buttonList.add(item1);
        buttonList.add(item2);
        buttonList.add(item3);
        buttonList.add(item5);
        boolean flag = true;
        for (ToolShopListEntity.DataBean.ListBeanX.ListBean listBean : list) {
            if (listBean.getType() == 0) {
                flag = false;
            }
            if (listBean.getType() == 1) {
                buttonList.remove(item1);
            }
            if (listBean.getType() == 2) {
                buttonList.remove(item2);
            }
            if (listBean.getType() == 3) {
                buttonList.remove(item3);
            }
            if (listBean.getType() == 4) {
                buttonList.remove(item5);
            }
        }
        if (!flag) {
            buttonList.clear();
        }
        return buttonList;
    }

    public void setOnItemCheckListener(OnCheckedChangeListener listener) {
        this.changeListener = listener;
    }

    public interface OnCheckedChangeListener {

        void OnChangeListener(int shop_id);

        void OnUpdateListener(int shop_id, int type);

        void OnDetailListener(String shop_detail);

        void OnAddListener(View v, int shop_id, List<PowerMenuItem> menuItems);

    }

}
