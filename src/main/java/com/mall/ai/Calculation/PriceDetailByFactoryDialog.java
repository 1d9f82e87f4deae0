/*
 * Bottom-anchored dialog listing price detail rows under a total price. The caller passes the
 * total and rows through setOpenData, and onCreateDialog builds the list adapter from them and
 * formats the total through DoubleUtil and PriceUtil. If setOpenData runs again while an adapter
 * exists, the new rows are pushed into it and redrawn. Tapping the close image dismisses it, and
 * tapping outside or pressing Back cancels it.
 */
package com.mall.ai.Calculation;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.mall.ai.R;
import com.mall.model.ToolgetPriceResultEntity;
import com.mall.utils.DoubleUtil;
import com.mall.utils.PriceUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class PriceDetailByFactoryDialog extends DialogFragment implements View.OnClickListener {
    private double total_price;//总计
    private List<ToolgetPriceResultEntity.DataBean.DetailListBean> list_price;//明细集合
    public PriceDetailByFactoryDialog(){}

    /**
     * Stores the data for the next onCreateDialog; when an adapter is already built it also swaps
     * the rows in, but the total label is set only in onCreateDialog.
     */
    public void setOpenData(double total_price,List<ToolgetPriceResultEntity.DataBean.DetailListBean> list_price){
        this.total_price=total_price;
        this.list_price=list_price;
        if(adadter!=null){
            adadter.setDatas(list_price);
            adadter.notifyDataSetChanged();;
        }
    }

    /**
     * Null until the dialog is first built, which is how setOpenData knows whether there is an
     * adapter to refresh.
     */
    private DetailAdadter adadter=null;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(),R.style.BottomFragmentDialog);
        dialog.getWindow().setWindowAnimations(R.style.pop_bottom_animation);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); //背景透明
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_tool_price_detail_list_2, null);
        ListView listview=view.findViewById(R.id.listview_detail);
        TextView lab_price=view.findViewById(R.id.text_price);
        view.findViewById(R.id.image_close).setOnClickListener(this);

        adadter=new DetailAdadter(getActivity(),R.layout.item_tool_price_detail,list_price);
        listview.setAdapter(adadter);

        lab_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(total_price)));
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;  //设置底部显示
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;//宽
        params.height= WindowManager.LayoutParams.WRAP_CONTENT;//高
        window.setAttributes(params);
        return dialog;
    }

    public class DetailAdadter extends CommonAdapter<ToolgetPriceResultEntity.DataBean.DetailListBean>{
        public DetailAdadter(Context context, int layoutId, List<ToolgetPriceResultEntity.DataBean.DetailListBean> datas) {
            super(context, layoutId, datas);
        }
        /**
         * Points the adapter at the caller's list itself, so notifyDataSetChanged must follow for
         * the ListView to redraw.
         */
        private void setDatas(List<ToolgetPriceResultEntity.DataBean.DetailListBean> datas) {
            mDatas = datas;
        }
        @Override
        protected void convert(ViewHolder holder, ToolgetPriceResultEntity.DataBean.DetailListBean toolCombinedAdvantageEntity, int position) {
            holder.setText(R.id.text_detail_01, toolCombinedAdvantageEntity.getTitle())
                    .setText(R.id.text_detail_02, String.valueOf(toolCombinedAdvantageEntity.getUnit_price()))
                    .setText(R.id.text_detail_03, String.valueOf(toolCombinedAdvantageEntity.getQuantity()))
                    .setText(R.id.text_detail_04, String.valueOf(toolCombinedAdvantageEntity.getTotal_unit_price()));
        }
    }


    @Override
    public void onClick(View v) {
        dismiss();
    }

}
