package com.mall.ai.Setting;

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
 * 口令弹框：输入口令点确定，把输入的口令交给 OnPasswordClickListener 后关闭（口令是否正确由调用方判断）。
 * 监听需在点确定前通过 OnPasswordClickListener(...) 设置。
 */
public class PasswordDialog extends DialogFragment implements View.OnClickListener {

    private Context context;
    private EditText editText;
    private OnPasswordClickListener listener;

    public PasswordDialog(Context context) {
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomFragmentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_password, null);

        editText = (EditText) contentView.findViewById(R.id.edit_password);
        contentView.findViewById(R.id.button_password_commit).setOnClickListener(this);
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
            case R.id.button_password_commit:
                String password = editText.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast("请输入口令");
                    return;
                }
                KeyboardUtils.hideSoftInput(editText);
                listener.OnPasswordClickListener(password);
                dismiss();
                break;
            case R.id.image_close:
                KeyboardUtils.hideSoftInput(editText);
                dismiss();
                break;
        }
    }

    public void OnPasswordClickListener(OnPasswordClickListener listener) {
        this.listener = listener;
    }

    public interface OnPasswordClickListener {
        void OnPasswordClickListener(String password);
    }
}
