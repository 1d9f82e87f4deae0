/*
 * A bottom-sheet dialog that collects a supplement text and a price for an order and passes them
 * to a listener. The caller sets the order id with setOrderId and a listener with
 * setOnSupplementClickListener before showing it. onCreateDialog builds the window and wires the
 * close and commit buttons to onClick. Commit forwards the raw strings only when both fields are
 * filled.
 */
package com.mall.ai.Calculation;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.blankj.utilcode.util.StringUtils;
import com.mall.ai.R;
import com.mall.utils.ToastUtil;

public class DialogSupplement extends DialogFragment implements View.OnClickListener {
    private OnSupplementClickListener listener;
    private EditText ev_content;
    private EditText ev_price;
    /**
     * This is a boxed Integer, so it stays null when setOrderId was never called, and null is then
     * what the listener receives.
     */
    private Integer order_id;

    public void setOrderId(Integer order_id) {
        this.order_id = order_id;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built by hand from a style rather than through onCreateView, so the layout
        // is inflated and set as content here.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomFragmentDialog);
        dialog.getWindow().setWindowAnimations(R.style.pop_bottom_animation);  // 添加动画
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the inflated layout draw, without the default
        // dialog frame behind it.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.dialog_tool_supplement, null);
        ev_content = (EditText) v.findViewById(R.id.edit_content);
        ev_price = (EditText) v.findViewById(R.id.edit_price);
        v.findViewById(R.id.image_close).setOnClickListener(this);
        v.findViewById(R.id.button_commit).setOnClickListener(this);
        // The field accepts digits and a decimal point only, with no sign. The price is still
        // passed on as the typed string and is never parsed here.
        ev_price.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        dialog.setContentView(v);
        dialog.setCancelable(true);   //点击外部可dismiss
        dialog.setCanceledOnTouchOutside(true);
        // 获得dialog的window窗口
        Window window = dialog.getWindow();
        // 设置window宽度
        WindowManager.LayoutParams lp = window.getAttributes();
        // These settings anchor the window to the bottom of the screen at full width and content
        // height.
        lp.gravity = Gravity.BOTTOM;   //设置位置
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;    //宽度与屏幕一致
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;   //自适应
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_close:
                dismiss();
                break;
            case R.id.button_commit:
                String content = ev_content.getText().toString();
                String price = ev_price.getText().toString();
                // An empty field (null or zero length) blocks the commit with a toast and keeps
                // the dialog open; a field holding only spaces still passes.
                if (StringUtils.isEmpty(content) || StringUtils.isEmpty(price)) {
                    ToastUtil.showToast("请补充提交信息");
                    return;
                }
                // The dialog does not dismiss itself on commit; the listener decides that. The
                // listener must be set first, since it is called without a null check.
                listener.OnCommitClickListener(order_id, content, price);
                break;
        }
    }

    public void setOnSupplementClickListener(OnSupplementClickListener listener) {
        this.listener = listener;
    }

    /**
     * The callback receives the order id and the two input strings exactly as typed.
     */
    public interface OnSupplementClickListener {
        void OnCommitClickListener(Integer order_id, String content, String price);
    }
}
