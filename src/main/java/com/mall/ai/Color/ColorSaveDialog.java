/*
 * Shows a centered dialog for entering a title, prefilled with any title passed in and limited to
 * 10 characters. Shortly after the dialog is built, it focuses the field and toggles the soft
 * keyboard. The save button rejects a blank title with a toast; otherwise it hands the text to the
 * listener set through OnSchemeClickListener(listener) and closes. The close button only
 * dismisses.
 */
package com.mall.ai.Color;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mall.ai.R;
import com.mall.utils.ScreenUtil;
import com.mall.utils.ToastUtil;
import com.yolanda.nohttp.rest.Request;

@SuppressLint("ValidFragment")
public class ColorSaveDialog extends DialogFragment implements View.OnClickListener {

    private EditText editText;
    private String title;

    private Context context;

    public static Request<String> mRequest;

    /**
     * The no-argument constructor leaves context and title null, so onCreateDialog falls back to
     * the activity as context and shows an empty field.
     */
    public ColorSaveDialog() {
    }

    public ColorSaveDialog(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // context is null after the no-argument constructor, so the hosting activity supplies the
        // input method service and the screen width used below.
        if (context == null) {
            context = getActivity();
        }
        Dialog dialog = new Dialog(getActivity(), R.style.BottomFragmentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_scheme_title, null);
        editText = (EditText) contentView.findViewById(R.id.edit_scheme_title);
        ((TextView) contentView.findViewById(R.id.text_title)).setText("保存到设计师中心");
        ((TextView) contentView.findViewById(R.id.edit_scheme_title)).setHint("请输入标题");
        contentView.findViewById(R.id.button_save_title).setOnClickListener(this);
        contentView.findViewById(R.id.image_close).setOnClickListener(this);
        // The length filter also applies to text set in code, so a prefilled title is held to the
        // same 10 characters as typed input.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        if (!TextUtils.isEmpty(title)) {
            editText.setText(title);
            editText.setSelection(title.length());
        }
        // Focus and the keyboard are requested 200 ms later rather than at once, after the content
        // view is set and the dialog is being shown. toggleSoftInput flips the keyboard's current
        // state rather than forcing it open.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200);

        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);


        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // The dialog is 120 px narrower than the screen, for example 960 px wide on a 1080 px
        // screen, and only as tall as its content.
        layoutParams.width = ScreenUtil.getScreenWidth(context) - 120;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_close:
                dismiss();
                break;
            // trim() makes an all-space title count as empty. The listener still receives the text
            // untrimmed, exactly as typed.
            case R.id.button_save_title:
                //保存标题
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    ToastUtil.showToast("请输入标题");
                    return;
                }
                // A dialog rebuilt by the system has no listener and only closes.
                if (listener != null) listener.OnDemandClickListener(editText.getText().toString());
                dismiss();
                break;

        }
    }


    public interface OnSchemeClickListener {
        void OnDemandClickListener(String msg);
    }

    OnSchemeClickListener listener;

    /**
     * Setter for the save callback; its name matches the interface's name.
     */
    public void OnSchemeClickListener(OnSchemeClickListener listener) {
        this.listener = listener;
    }
}
