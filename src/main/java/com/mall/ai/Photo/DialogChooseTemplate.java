/*
 * Bottom-sheet dialog that shows four template choices and reports which one was tapped.
 * onCreateDialog inflates the layout, sizes the rows and one template's preview images from a
 * quarter of the screen width, disables the preview edit fields and pins the window to the bottom
 * at full width. A tap on a template row calls the listener with 1 to 4 and then closes; the close
 * image only closes. setOnChooseClickListener must be called before a template row is tapped,
 * because onClick calls the listener without checking it.
 */
package com.mall.ai.Photo;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.mall.ai.R;

public class DialogChooseTemplate extends DialogFragment implements View.OnClickListener {
    private OnChooseClickListener listener;
    /**
     * A quarter of the screen width, read once when the dialog object is created. For example, a
     * 1080 px wide screen gives 270.
     */
    private int screen_width = ScreenUtils.getScreenWidth() / 4;


    /**
     * A failed remove or show is printed and swallowed, so the caller never sees an exception from
     * showing the dialog.
     */
    public void show(FragmentManager manager, String tag) {
        try {
            //在每个add事务前增加一个remove事务，防止连续的add
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomFragmentDialog);
        dialog.getWindow().setWindowAnimations(R.style.pop_bottom_animation);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_photo_choose_template, null);
        LinearLayout linear_template_01 = (LinearLayout) view.findViewById(R.id.linear_template_01);
        LinearLayout linear_template_02 = (LinearLayout) view.findViewById(R.id.linear_template_02);
        LinearLayout linear_template_03 = (LinearLayout) view.findViewById(R.id.linear_template_03);
        LinearLayout linear_template_04 = (LinearLayout) view.findViewById(R.id.linear_template_04);

        linear_template_01.setVisibility(View.VISIBLE);
        linear_template_02.setVisibility(View.VISIBLE);
        linear_template_03.setVisibility(View.VISIBLE);
        linear_template_04.setVisibility(View.VISIBLE);

        // Each template row is an eighth of the screen width tall, e.g. 270 / 2 = 135 px on a 1080
        // px screen.
        setHeight(linear_template_01, screen_width / 2);
        setHeight(linear_template_02, screen_width / 2);
        setHeight(linear_template_03, screen_width / 2);
        setHeight(linear_template_04, screen_width / 2);

        ImageView image_photo_template_04_01 = (ImageView) view.findViewById(R.id.image_photo_template_04_01);
        ImageView image_photo_template_04_02 = (ImageView) view.findViewById(R.id.image_photo_template_04_02);
        ImageView image_photo_template_04_03 = (ImageView) view.findViewById(R.id.image_photo_template_04_03);

        // With 270 these casts truncate to 81 x 49 px, a height of 77 px and a width of 60 px.
        setImageWidth_Height(image_photo_template_04_01, (int) (screen_width / 3.3), (int) (screen_width / 5.5));
        setImageHeight(image_photo_template_04_02, (int) (screen_width / 3.5));
        setImageWidth(image_photo_template_04_03, (int) (screen_width / 4.5));

        view.findViewById(R.id.image_close).setOnClickListener(this);
        view.findViewById(R.id.linear_template_01).setOnClickListener(this);
        view.findViewById(R.id.linear_template_02).setOnClickListener(this);
        view.findViewById(R.id.linear_template_03).setOnClickListener(this);
        view.findViewById(R.id.linear_template_04).setOnClickListener(this);

        // The edit fields in the template previews are only for display, so they are disabled and
        // cannot take focus or input here.
        view.findViewById(R.id.edit_photo_template_01).setEnabled(false);
        view.findViewById(R.id.edit_photo_template_02).setEnabled(false);
        view.findViewById(R.id.edit_photo_template_03).setEnabled(false);
        view.findViewById(R.id.edit_photo_template_04).setEnabled(false);

        // Hides any soft keyboard left open by the activity, so it does not cover the bottom
        // sheet.
        KeyboardUtils.hideSoftInput(getActivity());

        dialog.setContentView(view);

        dialog.setCancelable(true); //按返回键是否取消
        dialog.setCanceledOnTouchOutside(true);  //点击外部取消


        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Gravity.BOTTOM together with MATCH_PARENT width makes the dialog sit as a full-width
        // sheet along the bottom edge.
        lp.gravity = Gravity.BOTTOM;    //可设置dialog的位置
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度全屏
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度自适应
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // image_close matches no case, so it reaches dismiss without calling the listener.
        switch (v.getId()) {
            case R.id.linear_template_01:
                listener.onClickListener(1);
                break;
            case R.id.linear_template_02:
                listener.onClickListener(2);
                break;
            case R.id.linear_template_03:
                listener.onClickListener(3);
                break;
            case R.id.linear_template_04:
                listener.onClickListener(4);
                break;
        }
        dismiss();
    }


    /**
     * These size helpers change only the given dimension on the view's existing layout params,
     * which must already exist. They return this so that calls can be chained.
     */
    public DialogChooseTemplate setHeight(View view, int HeightPx) {
        ViewGroup.LayoutParams parame_view = view.getLayoutParams();
        parame_view.height = HeightPx;
        view.setLayoutParams(parame_view);
        return this;
    }

    public DialogChooseTemplate setImageWidth_Height(ImageView view, int WidthPx, int HeightPx) {
        ViewGroup.LayoutParams parame_view = view.getLayoutParams();
        parame_view.width = WidthPx;
        parame_view.height = HeightPx;
        view.setLayoutParams(parame_view);
        return this;
    }

    public DialogChooseTemplate setImageHeight(ImageView view, int HeightPx) {
        ViewGroup.LayoutParams parame_view = view.getLayoutParams();
        parame_view.height = HeightPx;
        view.setLayoutParams(parame_view);
        return this;
    }

    public DialogChooseTemplate setImageWidth(ImageView view, int WidthPx) {
        ViewGroup.LayoutParams parame_view = view.getLayoutParams();
        parame_view.width = WidthPx;
        view.setLayoutParams(parame_view);
        return this;
    }

    /**
     * Receives the number of the chosen template, from 1 to 4.
     */
    public interface OnChooseClickListener {
        void onClickListener(int intValue);
    }

    public void setOnChooseClickListener(OnChooseClickListener listener) {
        this.listener = listener;
    }
}
