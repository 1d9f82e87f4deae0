/*
 * Asks for a scheme name through BaseInputDialog, which receives the layout, edit box, save button
 * and hint. onCreateDialog pre-fills the box with the given title and raises the keyboard after a
 * delay. onInput forwards the entered text to the listener set through OnSchemeClickListener, if
 * there is one.
 */
package com.mall.ai.Camera;

import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;
import com.mall.ai.R;
import com.mall.base.BaseInputDialog;

/**
 * 方案命名弹框：输入框预填传入的名称，点保存把输入的名称交给 OnSchemeClickListener 后关闭。
 * 系统重建的弹框没有监听，点保存只关闭。
 */
public class SchemeDialog extends BaseInputDialog {

    private String SchemeTitle;
    private OnSchemeClickListener listener;

    /**
     * The framework uses this constructor when it recreates the fragment, which leaves the title
     * and the listener null.
     */
    public SchemeDialog() {
        this(null, null);
    }

    /**
     * context is not stored; only the title is kept for onCreateDialog.
     */
    public SchemeDialog(Context context, String SchemeTitle) {
        super(R.layout.dialog_scheme_title, R.id.edit_scheme_title, R.id.button_save_title, "请输入方案名称");
        this.SchemeTitle = SchemeTitle;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // 先移除可能残留的同一实例，再显示，避免重复添加
        try {
            FragmentTransaction ft = manager.beginTransaction();
            // Any exception from the remove or from super.show is printed and swallowed, and in
            // that case nothing is shown.
            ft.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // editText is final so the delayed Runnable can reach it. The Runnable is posted 500 ms
        // later on the Handler of the thread that builds the dialog.
        final EditText editText = (EditText) dialog.findViewById(R.id.edit_scheme_title);
        // A null or empty title leaves the box empty so the hint shows. Otherwise the cursor is
        // placed after the last character, for example at index 5 for a five-character title.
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
        return dialog;
    }

    @Override
    protected void onInput(String title) {
        if (listener != null) listener.OnMaterialClickListener(title);
    }

    public void OnSchemeClickListener(OnSchemeClickListener listener) {
        this.listener = listener;
    }

    public interface OnSchemeClickListener {
        void OnMaterialClickListener(String title);
    }
}
