/*
 * Shows a centered dialog with one text box for editing a photo description, prefilled from the
 * text passed to the constructor. onCreateDialog builds the window, fills the box and opens the
 * keyboard after a short delay. The save button hands the current text to the registered
 * OnSchemeClickListener and closes the dialog; the close icon only closes it. A save reaches the
 * caller only after a listener has been set through OnSchemeClickListener(...).
 */
package com.mall.ai.MyActivity;

import android.app.Dialog;
import android.app.DialogFragment;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mall.ai.R;
import com.mall.utils.ScreenUtil;
import com.yolanda.nohttp.rest.Request;

public class DemandDialog extends DialogFragment implements View.OnClickListener{
    private String title;
    private EditText editText;

    private Context context;

    public static Request<String> mRequest;

    public DemandDialog() {
    }

    /**
     * title holds the existing description, not the dialog heading; onCreateDialog sets the
     * heading to fixed text of its own.
     */
    public DemandDialog(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With the no-argument constructor, context stays null, so the hosting activity is used
        // for the keyboard service and the screen width.
        if (context == null) {
            context = getActivity();
        }
        Dialog dialog = new Dialog(getActivity(), R.style.BottomFragmentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_scheme_title, null);
        editText = (EditText) view.findViewById(R.id.edit_scheme_title);

        TextView title_text=(TextView) view.findViewById(R.id.text_title);
        title_text.setText("图片描述");
        // Same ID as editText, so this sets the hint on that same box.
        TextView title_edit=(TextView) view.findViewById(R.id.edit_scheme_title);
        title_edit.setHint("请输入图片描述");
        

        view.findViewById(R.id.button_save_title).setOnClickListener(this);
        view.findViewById(R.id.image_close).setOnClickListener(this);

        // Prefill puts the cursor after the last character, for example at index 5 for a
        // five-character description.
        if (!TextUtils.isEmpty(title)) {
            editText.setText(title);
            editText.setSelection(title.length());
        }

        // Waits 200 ms so the dialog window exists before focus is requested and the keyboard is
        // forced open.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        }, 200);

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        // The dialog spans the screen width less 120 px, for example 960 px on a 1080 px screen,
        // and its height fits the content.
        wl.width = ScreenUtil.getScreenWidth(context) - 120;
        wl.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        return dialog;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_save_title:
                // The text may be empty, and it is passed on as is. A dialog rebuilt by the system
                // has no listener and only closes.
                if (listener != null) listener.OnDemandClickListener(editText.getText().toString());
                dismiss();
                break;
            case R.id.image_close:
                dismiss();
                break;
        }
    }


    /**
     * Receives the saved text; it stays null until the setter below is called.
     */
    OnSchemeClickListener listener;

    /**
     * 自定义回调接口
     */
    public interface OnSchemeClickListener {
        public void OnDemandClickListener(String describle);
    }

    /**
     * Registers the save callback; a later call replaces the earlier listener.
     */
    public void OnSchemeClickListener(OnSchemeClickListener listener) {
        this.listener = listener;
    }
}
