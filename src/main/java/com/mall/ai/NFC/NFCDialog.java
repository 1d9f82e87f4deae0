/*
 * Supplies BaseInputDialog with the NFC layout, the input field and button ids, and the prompt.
 * Whatever onInput receives goes to the listener registered through OnNfcClickListener.
 */
package com.mall.ai.NFC;

import android.content.Context;

import com.mall.ai.R;
import com.mall.base.BaseInputDialog;

/**
 * 手动输入 NFC 编号的弹框（只能输入数字）：点确定把编号交给 OnNfcClickListener 后关闭。
 * 系统重建的弹框没有监听，点确定只关闭。
 */
public class NFCDialog extends BaseInputDialog {

    private OnNfcClickListener listener;

    public NFCDialog() {
        // The system re-creates a dialog through this no-argument constructor.
        this(null);
    }

    public NFCDialog(Context context) {
        super(R.layout.dialog_nfc_code, R.id.edit_nfc_code, R.id.button_nfc_commit, "请输入NFC编号");
    }

    @Override
    protected void onInput(String code) {
        if (listener != null) listener.OnNfcClickListener(code);
    }

    public void OnNfcClickListener(OnNfcClickListener listener) {
        this.listener = listener;
    }

    public interface OnNfcClickListener {
        void OnNfcClickListener(String result);
    }
}
