/*
 * Builds a centred dialog from a layout supplied by a subclass, wiring its confirm button and
 * close button to one click handler. The constructor fixes the layout and view ids. onCreateDialog
 * inflates the layout and stores the input field, which onClick later reads, so onClick relies on
 * onCreateDialog having run.
 */
package com.mall.base;

import android.app.Dialog;
import android.app.DialogFragment;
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
 * 居中的单行输入弹框（NFC 编号、口令、方案名称）：布局里有输入框、确定按钮和关闭按钮 image_close。
 * 点确定时输入为空就提示 emptyMessage，否则把输入交给 onInput 后关闭。
 */
public abstract class BaseInputDialog extends DialogFragment implements View.OnClickListener {

    private final int layoutId;
    private final int editId;
    private final int commitId;
    private final String emptyMessage;
    private EditText editText;

    protected BaseInputDialog(int layoutId, int editId, int commitId, String emptyMessage) {
        this.layoutId = layoutId;
        this.editId = editId;
        this.commitId = commitId;
        this.emptyMessage = emptyMessage;
    }

    /** 输入不为空时点了确定。 */
    protected abstract void onInput(String input);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomFragmentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Made transparent so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Inflated with no parent, so the root's own layout size is ignored; the window size is
        // set below instead.
        View contentView = getActivity().getLayoutInflater().inflate(layoutId, null);

        editText = (EditText) contentView.findViewById(editId);
        contentView.findViewById(commitId).setOnClickListener(this);
        contentView.findViewById(R.id.image_close).setOnClickListener(this);

        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        // Back or an outside tap dismisses the dialog without calling onInput.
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
        if (v.getId() == commitId) {
            // Trimmed first, so input made only of spaces counts as empty.
            String input = editText.getText().toString().trim();
            if (TextUtils.isEmpty(input)) {
                ToastUtil.showToast(emptyMessage);
                // The dialog stays open so the user can type again.
                return;
            }
            KeyboardUtils.hideSoftInput(editText);
            // onInput runs before dismiss, while the dialog is still showing.
            onInput(input);
            dismiss();
        } else if (v.getId() == R.id.image_close) {
            KeyboardUtils.hideSoftInput(editText);
            dismiss();
        }
    }
}
