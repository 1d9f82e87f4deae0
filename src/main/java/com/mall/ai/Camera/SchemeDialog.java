package com.mall.ai.Camera;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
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
 * 方案命名弹框：输入框预填传入的名称，点保存把输入的名称交给 OnSchemeClickListener 后关闭。
 * 监听需在点保存前通过 OnSchemeClickListener(...) 设置。
 */
public class SchemeDialog extends DialogFragment implements View.OnClickListener {

    private Context context;
    private String SchemeTitle;
    private EditText editText;
    private OnSchemeClickListener listener;

    public SchemeDialog(Context context, String SchemeTitle) {
        this.context = context;
        this.SchemeTitle = SchemeTitle;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // 先移除可能残留的同一实例，再显示，避免重复添加
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomFragmentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_scheme_title, null);

        editText = (EditText) contentView.findViewById(R.id.edit_scheme_title);
        contentView.findViewById(R.id.button_save_title).setOnClickListener(this);
        contentView.findViewById(R.id.image_close).setOnClickListener(this);
        if (!TextUtils.isEmpty(SchemeTitle)) {
            editText.setText(SchemeTitle);
            editText.setSelection(SchemeTitle.length());
        }
        // 等弹框拿到焦点后再弹出键盘
        new Handler().postDelayed(new Runnable() {
            public void run() {
                KeyboardUtils.showSoftInput(editText);
            }
        }, 500);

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
            case R.id.button_save_title:
                final String title = editText.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    ToastUtil.showToast("请输入方案名称");
                    return;
                }
                KeyboardUtils.hideSoftInput(editText);
                listener.OnMaterialClickListener(title);
                dismiss();
                break;
            case R.id.image_close:
                KeyboardUtils.hideSoftInput(editText);
                dismiss();
                break;
        }
    }

    public void OnSchemeClickListener(OnSchemeClickListener listener) {
        this.listener = listener;
    }

    public interface OnSchemeClickListener {
        void OnMaterialClickListener(String title);
    }
}
