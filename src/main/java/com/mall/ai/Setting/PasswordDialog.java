/*
 * Builds a password dialog on the shared input dialog with its own layout, field, button and hint,
 * and forwards whatever onInput receives to the listener set through OnPasswordClickListener; with
 * no listener set, the input goes nowhere and the dialog simply closes.
 */
package com.mall.ai.Setting;

import android.content.Context;

import com.mall.ai.R;
import com.mall.base.BaseInputDialog;

/**
 * 口令弹框：输入口令点确定，把输入的口令交给 OnPasswordClickListener 后关闭（口令是否正确由调用方判断）。
 * 系统重建的弹框没有监听，点确定只关闭。
 */
public class PasswordDialog extends BaseInputDialog {

    private OnPasswordClickListener listener;

    public PasswordDialog() {
        this(null);
    }

    public PasswordDialog(Context context) {
        super(R.layout.dialog_password, R.id.edit_password, R.id.button_password_commit, "请输入口令");
    }

    @Override
    protected void onInput(String password) {
        if (listener != null) listener.OnPasswordClickListener(password);
    }

    public void OnPasswordClickListener(OnPasswordClickListener listener) {
        this.listener = listener;
    }

    public interface OnPasswordClickListener {
        void OnPasswordClickListener(String password);
    }
}
