/*
 * Shows the usable coupons as a bottom sheet of names and hands the tapped coupon to the listener
 * before closing. Both constructors store the list in a field and, as an ArrayList copy, in the
 * arguments. onCreateDialog replaces the field with the list read back from the arguments, so both
 * construction paths show the same data. The close icon, the back key and a touch outside only
 * dismiss.
 */
package com.mall.ai.Order;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mall.ai.R;
import com.mall.model.CouponEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的可用优惠券列表（按名称显示）：点一张券，把它交给 OnCouponClickListener 后关闭。
 */
public class Couponialog extends DialogFragment {

    private List<CouponEntity.DataBean> couponList;
    private OnCouponClickListener listener;

    public Couponialog() {
        // Keeps the arguments always set; a dialog built this way shows an empty list.
        this(new ArrayList<CouponEntity.DataBean>());
    }

    public Couponialog(List<CouponEntity.DataBean> couponList) {
        this.couponList = couponList;
        Bundle bundle = new Bundle();
        // A new ArrayList is stored because putSerializable needs a Serializable value, which an
        // arbitrary List need not be.
        bundle.putSerializable("couponList", new ArrayList<>(couponList));
        setArguments(bundle);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both constructors keep the coupons in the arguments, where a dialog rebuilt by the
        // system finds them too; a rebuilt dialog has no listener, so a tapped coupon only closes it.
        couponList = (List<CouponEntity.DataBean>) getArguments().getSerializable("couponList");
        Dialog dialog = new Dialog(getActivity(), R.style.BottomFragmentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout's own background
        // visible, and the animation style makes the sheet slide from the bottom.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setWindowAnimations(R.style.pop_bottom_animation);
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_list, null);

        ((TextView) contentView.findViewById(R.id.text_title)).setText("选择优惠券");
        contentView.findViewById(R.id.image_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // names is filled in couponList order, so a row position is also that coupon's index in
        // couponList.
        List<String> names = new ArrayList<>();
        for (CouponEntity.DataBean bean : couponList) {
            names.add(bean.getName());
        }
        ListView listView = (ListView) contentView.findViewById(R.id.listview_dialog);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) listener.onClickListener(view, couponList.get(position));
                dismiss();
            }
        });

        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Pins the window to the bottom edge, full width and as tall as its content.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }

    public void setOnCouponClickListener(OnCouponClickListener listener) {
        this.listener = listener;
    }

    public interface OnCouponClickListener {
        void onClickListener(View view, CouponEntity.DataBean entity);
    }
}
