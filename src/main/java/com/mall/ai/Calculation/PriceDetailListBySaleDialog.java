/*
 * Builds a bottom-anchored dialog that shows price groups as stacked blocks. Each group gets a
 * two-line label chosen from its first detail's position, plus one inflated row per detail showing
 * title, unit price, quantity and line total. onCreateDialog takes the groups from the field set
 * by setOpenData, or from the serialized copy in the arguments when the fragment has been
 * recreated. The back button dismisses the dialog through onClick.
 */
package com.mall.ai.Calculation;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mall.ai.R;
import com.mall.model.ToolgetPriceResultEntity;
import com.mall.model.ToolgetPriceResultListEntity;
import com.mall.utils.ScreenUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet that lists each price group as a labeled block of detail rows. setOpenData must be
 * called before the dialog is shown; it also keeps the list in the arguments, from which a dialog
 * rebuilt by the system takes it.
 */
public class PriceDetailListBySaleDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Groups to render. This is null after the system recreates the fragment, and onCreateDialog
     * then reloads it from the arguments.
     */
    private List<ToolgetPriceResultListEntity.DataBean> list_price;

    public void setOpenData(List<ToolgetPriceResultListEntity.DataBean> list_price) {
        this.list_price = list_price;
        Bundle bundle = new Bundle();
        // Copied into an ArrayList because putSerializable needs a Serializable value and the List
        // interface does not promise one. The arguments therefore keep a snapshot taken at this
        // call.
        bundle.putSerializable("list_price", new ArrayList<>(list_price));
        setArguments(bundle);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (list_price == null) {
            list_price = (List<ToolgetPriceResultListEntity.DataBean>) getArguments().getSerializable("list_price");
        }
        Dialog dialog = new Dialog(getActivity(), R.style.BottomFragmentDialog);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.pop_bottom_animation);
        // The title feature is requested before setContentView below, because window features
        // cannot be changed once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_tool_price_detail_list, null);
        LinearLayout linear_content = (LinearLayout) view.findViewById(R.id.linear_content);
        view.findViewById(R.id.button_back).setOnClickListener(this);
        for (ToolgetPriceResultListEntity.DataBean dataBean : list_price) {

            View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.item_tool_price_detail_list, null);
            LinearLayout linear_content_two = (LinearLayout) view2.findViewById(R.id.linear_content_two);
            TextView text_detail_type = (TextView) view2.findViewById(R.id.text_detail_type);
            // Only the first detail's position picks the label: 5, 6 and 7 each map to their own
            // label. Any other value, or an empty detail list, falls to the default label. For
            // example, a group whose first detail has position 6 gets the second label even if
            // later details differ.
            if (dataBean.getDetail_list().size() > 0 && dataBean.getDetail_list().get(0).getPosition() == 5) {
                text_detail_type.setText("窗\n纱");
            } else if (dataBean.getDetail_list().size() > 0 && dataBean.getDetail_list().get(0).getPosition() == 6) {
                text_detail_type.setText("帘\n头");
            } else if (dataBean.getDetail_list().size() > 0 && dataBean.getDetail_list().get(0).getPosition() == 7) {
                text_detail_type.setText("轨\n道");
            } else {
                text_detail_type.setText("窗\n帘");
            }

            // Each detail becomes one four-column row. Numeric values are shown through
            // String.valueOf, with no rounding or currency formatting.
            for (ToolgetPriceResultListEntity.DataBean.DetailListBean detailListBean : dataBean.getDetail_list()) {
                View view3 = LayoutInflater.from(getActivity()).inflate(R.layout.item_tool_price_detail_list_02, null);
                TextView text_detail_01 = (TextView) view3.findViewById(R.id.text_detail_01);
                TextView text_detail_02 = (TextView) view3.findViewById(R.id.text_detail_02);
                TextView text_detail_03 = (TextView) view3.findViewById(R.id.text_detail_03);
                TextView text_detail_04 = (TextView) view3.findViewById(R.id.text_detail_04);
                text_detail_01.setText(detailListBean.getTitle());
                text_detail_02.setText(String.valueOf(detailListBean.getUnit_price()));
                text_detail_03.setText(String.valueOf(detailListBean.getQuantity()));
                text_detail_04.setText(String.valueOf(detailListBean.getTotal_unit_price()));
                linear_content_two.addView(view3);
            }

            linear_content.addView(view2);
        }

        dialog.setContentView(view);
        dialog.setCancelable(true);//true:点击返回键或者黑色阴影部分都可以关闭dialogfragment，false只能通过返回键关闭dialogfragment
        dialog.setCanceledOnTouchOutside(true);//点击外部可关闭dialogfragment
        //设置window的属性
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置dialog在屏幕底部
        layoutParams.gravity = Gravity.BOTTOM;
        //设置dialog的宽度为当前手机屏幕的宽度
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置dialog的高度为屏幕偏下
        layoutParams.height = (int) (ScreenUtil.getScreenHeight(getActivity()) / 1.4);
        // Height is a fraction of the screen: on a 1920-pixel screen, 1920 / 1.4 = 1371.4, which
        // the int cast truncates to 1371 pixels. The attributes take effect only when applied here
        // to the window fetched earlier.
        window.setAttributes(layoutParams);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Maps a detail onto the same four text ids as the hand-built rows above. It works over
     * ToolgetPriceResultEntity details, not the list entity that onCreateDialog renders.
     */
    public class DetailAdadter extends CommonAdapter<ToolgetPriceResultEntity.DataBean.DetailListBean> {

        public DetailAdadter(Context context, int layoutId, List<ToolgetPriceResultEntity.DataBean.DetailListBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, ToolgetPriceResultEntity.DataBean.DetailListBean item, int position) {
            holder.setText(R.id.text_detail_01, item.getTitle())
                    .setText(R.id.text_detail_02, String.valueOf(item.getUnit_price()))
                    .setText(R.id.text_detail_03, String.valueOf(item.getQuantity()))
                    .setText(R.id.text_detail_04, String.valueOf(item.getTotal_unit_price()));
        }
    }
}
