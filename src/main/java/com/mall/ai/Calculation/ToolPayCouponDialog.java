/*
 * Shows a bottom sheet, two thirds of the screen tall, that lists coupons with one checkbox each
 * and lets the user check at most one. Tapping a row flips that coupon and clears every other one,
 * keeping beanList and the adapter's items in step. The confirm button hands the checked coupon to
 * the registered listener, or a blank coupon when none is checked, and then closes the dialog.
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
import android.widget.AdapterView;
import android.widget.ListView;

import com.mall.ai.R;
import com.mall.model.MyCouponEntity;
import com.mall.utils.ScreenUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ToolPayCouponDialog extends DialogFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Coupons shown in the list; each item's check flag is the selection state that onClick reads.
     */
    private List<MyCouponEntity.DataBean.ListBean> beanList = new ArrayList<>();
    private OnCouponClickListener listener;
    private YHQAdadter adadter = null;

    public ToolPayCouponDialog(List<MyCouponEntity.DataBean.ListBean> beanList) {
        this.beanList = beanList;
    }

    /**
     * Leaves beanList as its empty default, so the dialog opens with no rows.
     */
    public ToolPayCouponDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomFragmentDialog);
        dialog.getWindow().setWindowAnimations(R.style.pop_bottom_animation);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_yhq_list, null);

        ListView listView = view.findViewById(R.id.listview_yhq);
        view.findViewById(R.id.button_coupon).setOnClickListener(this);
        adadter = new YHQAdadter(getActivity(), R.layout.item_order_coupon, beanList);
        listView.setAdapter(adadter);
        listView.setOnItemClickListener(this);

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The third is taken before doubling, so integer division rounds first: a 1921 px screen
        // gives 640 * 2 = 1280 px.
        params.height = (ScreenUtil.getScreenHeight(getActivity()) / 3) * 2;
        window.setAttributes(params);

        return dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping an unchecked row checks it and unchecks every other row; tapping the checked row
        // again unchecks it and leaves nothing selected.
        for (int i = 0; i < beanList.size(); i++) {
            if (i == position) {
                beanList.get(i).setCheck(!beanList.get(i).isCheck());
            } else {
                beanList.get(i).setCheck(false);
            }
            // Copies the new flag onto the adapter's item at the same index, so the redrawn
            // checkbox matches beanList.
            adadter.getItem(i).setCheck(beanList.get(i).isCheck());
        }
        adadter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Starting from a fresh empty coupon means the listener gets a non-null bean even when
        // nothing is checked; otherwise the first checked coupon replaces it.
        MyCouponEntity.DataBean.ListBean bean = new MyCouponEntity.DataBean.ListBean();
        for (MyCouponEntity.DataBean.ListBean bean1 : beanList) {
            if (bean1.isCheck()) {
                bean = bean1;
                break;
            }
        }
        if (listener != null) listener.onClickListener(v, bean);
        // Dismisses whether or not a listener is registered.
        this.dismiss();
    }


    public void setOnCouponClickListener(OnCouponClickListener listener) {
        this.listener = listener;
    }

    public interface OnCouponClickListener {
        void onClickListener(View view, MyCouponEntity.DataBean.ListBean bean);
    }

    public class YHQAdadter extends CommonAdapter<MyCouponEntity.DataBean.ListBean> {

        public YHQAdadter(Context context, int layoutId, List<MyCouponEntity.DataBean.ListBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder viewHolder, MyCouponEntity.DataBean.ListBean item, int position) {
            viewHolder
                    .setChecked(R.id.check_item, item.isCheck())
                    .setText(R.id.text_title, item.getCoupon_title());
        }
    }

}
