/*
 * Shows a centered dialog, a third of the screen wide, for entering a material category name. The
 * caller sets the prefill and pass-through values with setTitle and the callback with
 * OnCategoryClickListener, then shows it. Save with a non-blank name calls back with type, the
 * typed text and category_id, then dismisses. The keyboard opens by itself 500 ms after the dialog
 * is built.
 */
package com.mall.ai.Material;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.mall.ai.R;
import com.mall.utils.ToastUtil;

public class CategoryAddDialog extends DialogFragment implements View.OnClickListener {

    private Context context;
    private EditText editText;
    /**
     * Called at most once per Save press, from the delayed runnable in onClick.
     */
    CategoryAddDialog.OnCategoryClickListener listener;

    private String SchemeTitle;
    /**
     * The dialog never reads type or category_id itself; they go back unchanged in the callback.
     */
    private Integer type, category_id;

    public CategoryAddDialog() {
    }

    public CategoryAddDialog(Context context) {
        this.context=context;
    }

    /**
     * Must run before the dialog is shown, because onCreateDialog reads SchemeTitle to prefill the
     * field.
     */
    public void setTitle(Integer type, String SchemeTitle,Integer category_id){
        this.type=type;
        this.SchemeTitle=SchemeTitle;
        this.category_id=category_id;
    }

    /**
     * Removes any earlier instance of this fragment from the manager before showing it, so
     * repeated show calls do not stack it; any exception is printed and swallowed.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomFragmentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_scheme_title, null);

        TextView textView= (TextView) contentView.findViewById(R.id.text_title);
        editText= (EditText) contentView.findViewById(R.id.edit_scheme_title);
        textView.setText("添加素材分类");
        editText.setHint("请输入素材分类名称");

        contentView.findViewById(R.id.button_save_title).setOnClickListener(this);
        contentView.findViewById(R.id.image_close).setOnClickListener(this);
        // A prefilled name puts the cursor after its last character.
        if (!TextUtils.isEmpty(SchemeTitle)){
            editText.setText(SchemeTitle);
            editText.setSelection(SchemeTitle.length());
        }
        // Waits 500 ms so the keyboard request comes after the dialog window has been shown.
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
        // On a 1080-pixel-wide screen this gives 360 pixels.
        params.width = ScreenUtils.getScreenWidth()/3; //设置宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置高度
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_save_title:
                // A name made only of spaces counts as empty, but the callback gets the untrimmed
                // text.
                if (TextUtils.isEmpty(editText.getText().toString().trim())){
                    ToastUtil.showToast("请输入分类名称");
                    return;
                }
                // Disabling the button blocks a second save during the 200 ms delay.
                v.setEnabled(false);
                Handler handler=new Handler();
                // After 200 ms the keyboard is hidden and focus removed before the callback and
                // dismiss. A dialog rebuilt by the system has no listener and only closes.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editText.setFocusable(false);
                        editText.setFocusableInTouchMode(false);
                        KeyboardUtils.hideSoftInput(editText);
                        if (listener != null) listener.OnCategoryClickListener(type,editText.getText().toString(),category_id);
                        dismiss();
                    }
                },200);
                break;
            // Close dismisses without calling the listener.
            case R.id.image_close:dismiss();break;
        }
    }

    /**
     * Despite its name, this is the setter for the callback; callers implement the interface
     * declared below.
     */
    public void OnCategoryClickListener(OnCategoryClickListener listener) {this.listener=listener;}
    public interface OnCategoryClickListener {void OnCategoryClickListener(Integer type, String Title,Integer category_id);}
}
