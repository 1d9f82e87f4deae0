/*
 * Shows a centred, full-width, title-less dialog with a PhoneCode entry view and a close icon, and
 * passes the finished code to the listener given to setOnPayCodeListener. The soft keyboard is
 * requested as soon as the content view is built. Back cancels the dialog but a touch outside it
 * does not. The listener must be set before the user completes a code, because onSucess calls it
 * without checking for null.
 */
package com.mall.ai.Sample;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mall.ai.Order.PhoneCode;
import com.mall.ai.R;

public class SampleDialog extends DialogFragment {

    private OnPlayCodeListener listener;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog bottomDialog = new Dialog(getActivity(), R.style.BottomFragmentDialog);
        final View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_sample_code, null);
        bottomDialog.getWindow().setWindowAnimations(R.style.pop_bottom_animation);
        // Window features must be requested before setContentView adds content, which happens
        // further down.
        bottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView image_close=contentView.findViewById(R.id.image_close);
        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Asking for the soft keyboard here means the user can type the code as soon as the dialog
        // appears.
        PhoneCode codeView = contentView.findViewById(R.id.pay_code);
        codeView.showSoftInput();
        codeView.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onSucess(String code) {
                // Called with the complete code each time entry finishes; a listener that was
                // never set would throw here.
                listener.onClickListener(code);
            }

            @Override
            public void onInput() {

            }
        });
        bottomDialog.setContentView(contentView);
        // Back closes the dialog, but touches outside it are ignored so a stray tap does not lose
        // the typed code.
        bottomDialog.setCancelable(true);
        bottomDialog.setCanceledOnTouchOutside(false);
        Window window = bottomDialog.getWindow();
        // Attributes are applied after the content is set, making the window span the screen width
        // at its content's height, centred vertically.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        return bottomDialog;
    }

    public void setOnPayCodeListener(OnPlayCodeListener listener){
        this.listener = listener;
    }

    public interface OnPlayCodeListener {
        void onClickListener(String code);
    }
}
