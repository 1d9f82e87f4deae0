/*
 * Centered dialog for typing resale remarks: setMarks prefills the text before it is shown, Save
 * hands the edited text to the registered OnRemarksClickListener and then dismisses, and Cancel
 * dismisses without any callback.
 */
package com.mall.ai.Small;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mall.ai.R;
import com.mall.utils.ScreenUtil;

/*
* 填写备注 dialog*/
public class DialogResaleReamrk extends DialogFragment implements View.OnClickListener {

    private EditText editText;
    private String remarks;

    public void setMarks(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomFragmentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_resale_remarks, null);
        editText = view.findViewById(R.id.edit_remarks);
        view.findViewById(R.id.button_save).setOnClickListener(this);
        view.findViewById(R.id.button_cancel).setOnClickListener(this);
        // Prefills only non-empty remarks and places the cursor after the last character.
        if (!TextUtils.isEmpty(remarks)) {
            editText.setText(remarks);
            editText.setSelection(remarks.length());
        }
        //打开软键盘
        new Handler().postDelayed(new Runnable() {
            // Runs 200 ms after the dialog is built, giving it time to appear before the field
            // takes focus and the soft keyboard is toggled.
            public void run() {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                InputMethodManager inputManager =
                        (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200);

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Width is the screen width less 120 px, so a 1080 px screen gives a 960 px dialog.
        lp.width = ScreenUtil.getScreenWidth(getActivity()) - 120;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_cancel:
                dismiss();
                break;
            case R.id.button_save:
                // The listener must be set through setOnRemarksClickListener before Save is
                // pressed; the text is passed as typed, including an empty string.
                listener.OnRemarksClickListener(editText.getText().toString());
                dismiss();
                break;
        }
    }

    public interface OnRemarksClickListener {
        void OnRemarksClickListener(String remarks);
    }
    OnRemarksClickListener listener;

    public void setOnRemarksClickListener(OnRemarksClickListener mListener) {
        this.listener = mListener;
    }
}
