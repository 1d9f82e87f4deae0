/*
 * Bottom dialog listing price detail rows with no total, filled through setOpenData the same way
 * as PriceDetailByFactoryDialog. onCreateDialog builds a DetailAdadter over the stored list and
 * fixes the window height to a share of the screen height instead of wrapping content. The back
 * button dismisses it, and the Back key or a tap outside cancels it.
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

import com.mall.ai.R;
import com.mall.model.ToolgetPriceResultEntity;
import com.mall.utils.ScreenUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class PriceDetailBySaleDialog extends DialogFragment implements View.OnClickListener {
    private List<ToolgetPriceResultEntity.DataBean.DetailListBean> list_price;//明细集合
    public PriceDetailBySaleDialog(){}

    /**
     * Call before show so onCreateDialog builds the adapter from this list; later calls hand
     * the new list to the adapter and refresh it.
     */
    public void setOpenData(List<ToolgetPriceResultEntity.DataBean.DetailListBean> list_price){
        this.list_price=list_price;
        if(adadter!=null){
            adadter.setDatas(list_price);
            adadter.notifyDataSetChanged();;
        }
    }

    /**
     * Stays null until onCreateDialog runs, so setOpenData before the first show only stores the
     * list.
     */
    private DetailAdadter adadter=null;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(),R.style.BottomFragmentDialog);
        dialog.getWindow().setWindowAnimations(R.style.pop_bottom_animation);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); //背景透明
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_tool_price_detail_list_one, null);
        ListView listview=view.findViewById(R.id.listview_detail);
        // button_back is the only view using this listener, so its click goes straight to dismiss.
        view.findViewById(R.id.button_back).setOnClickListener(this);

        adadter=new DetailAdadter(getActivity(),R.layout.item_tool_price_detail,list_price);
        listview.setAdapter(adadter);

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;  //设置底部显示
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;//宽
        // Screen height divided by 1.4, with the cast dropping the fraction; e.g. 1920 / 1.4 =
        // 1371.43 becomes 1371 px.
        params.height= (int)(ScreenUtil.getScreenHeight(getActivity())/1.4);
        window.setAttributes(params);
        return dialog;
    }

    public class DetailAdadter extends CommonAdapter<ToolgetPriceResultEntity.DataBean.DetailListBean>{
        public DetailAdadter(Context context, int layoutId, List<ToolgetPriceResultEntity.DataBean.DetailListBean> datas) {
            super(context, layoutId, datas);
        }
        /**
         * Points the adapter at the caller's list itself; notifyDataSetChanged has to follow for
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
