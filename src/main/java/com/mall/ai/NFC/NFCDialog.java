package com.mall.ai.NFC;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.mall.ai.R;
import com.mall.utils.ToastUtil;

/**
 * 手动输入 NFC 编号的弹框（只能输入数字）：点确定把编号交给 OnNfcClickListener 后关闭。
 * 监听需在点确定前通过 OnNfcClickListener(...) 设置。
 */
public class NFCDialog extends DialogFragment implements View.OnClickListener {

    private Context context;
    private EditText editText;
    private OnNfcClickListener listener;

    public NFCDialog(Context context) {
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomFragmentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_nfc_code, null);

        editText = (EditText) contentView.findViewById(R.id.edit_nfc_code);
        contentView.findViewById(R.id.button_nfc_commit).setOnClickListener(this);
        contentView.findViewById(R.id.image_close).setOnClickListener(this);

        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // 横屏占屏宽三分之一，竖屏占五分之四
        params.width = ScreenUtils.isLandscape() ? ScreenUtils.getScreenWidth() / 3 : ScreenUtils.getScreenWidth() * 4 / 5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_nfc_commit:
                String code = editText.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("请输入NFC编号");
                    return;
                }
                KeyboardUtils.hideSoftInput(editText);
                listener.OnNfcClickListener(code);
                dismiss();
                break;
            case R.id.image_close:
                KeyboardUtils.hideSoftInput(editText);
                dismiss();
                break;
        }
    }

    public void OnNfcClickListener(OnNfcClickListener listener) {
        this.listener = listener;
    }

    public interface OnNfcClickListener {
        void OnNfcClickListener(String result);
    }
}
