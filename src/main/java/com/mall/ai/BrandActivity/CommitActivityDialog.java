/*
 * Builds a dialog that collects a name and a contact phone and passes them to a listener supplied
 * by the caller. onCreateDialog inflates the form and wires the close icon to dismiss. It wires
 * the submit button to check that both fields are non-empty, toasting about the first empty one,
 * before passing their text on. Submitting does not dismiss the dialog. setOnCommitListener must
 * be called before the user taps submit, since the click handler calls the listener field
 * directly.
 */
package com.mall.ai.BrandActivity;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mall.ai.R;

public class CommitActivityDialog extends DialogFragment {

    private OnCommitListener listener;

    public interface OnCommitListener{
        void onCommitClickListener(String name, String phone);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomFragmentDialog);
        dialog.getWindow().setWindowAnimations(R.style.pop_bottom_animation);
        // Has to come before setContentView below, because a window rejects feature requests once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_commit_brand_activity,null);

        final EditText ev_name = view.findViewById(R.id.edit_name);
        final EditText ev_phone = view.findViewById(R.id.edit_phone);
        Button button = view.findViewById(R.id.button_commit);
        ImageView imageView = view.findViewById(R.id.image_close);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(ev_name.getText())){
                    ToastUtils.showShort("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(ev_phone.getText())){
                    ToastUtils.showShort("请输入联系方式");
                    return;
                }
                listener.onCommitClickListener(ev_name.getText().toString(),ev_phone.getText().toString());

            }
        });

        dialog.setContentView(view);
        // The back key closes the dialog, while a tap outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Places the dialog's top edge a fifth of the screen height from the top; on a 2000 px
        // tall screen, y is 400. The width spans the screen and the height wraps the form.
        params.y = (int) (ScreenUtils.getScreenHeight()*0.2);//具体的距离
        params.gravity = Gravity.TOP;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        return dialog;
    }

    public void setOnCommitListener(OnCommitListener listener){
        this.listener = listener;
    }
}
