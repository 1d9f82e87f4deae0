/*
 * Centered popup that offers two actions for one photo and reports the chosen action together with
 * that photo. The caller passes the photo through setOpenData and a listener through
 * setOnCheckListener before the dialog's views are built and tapped. onCreateDialog wires the two
 * text buttons to call the listener with 1 or 2 and then close, while the close image only
 * dismisses.
 */
package com.mall.ai.Photo;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.mall.ai.R;
import com.mall.model.PhotoListEntity;

public class DialogOpenPhoto extends DialogFragment {
    private OnCheckListener listener;
    /**
     * This is passed back unchanged to the listener. If setOpenData was never called, the listener
     * receives null.
     */
    private PhotoListEntity.DataBean.ListBean photo_bean;

    public void setOpenData(PhotoListEntity.DataBean.ListBean photo_bean) {
        this.photo_bean = photo_bean;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomFragmentDialog);
        dialog.getWindow().setWindowAnimations(R.style.pop_bottom_animation);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_open_photo, null);
        ImageView  image_close = (ImageView)view.findViewById(R.id.image_close);
        TextView  text_click_01 = (TextView) view.findViewById(R.id.text_click_01);
        TextView  text_click_02 = (TextView) view.findViewById(R.id.text_click_02);

        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        text_click_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener has no null check, so it must be set before either button is
                // tapped.
                listener.onChooseClickListener(1, photo_bean);
                dismiss();
            }
        });
        text_click_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onChooseClickListener(2, photo_bean);
                dismiss();
            }
        });
        dialog.setContentView(view);

        dialog.setCancelable(true); //按返回键是否取消
        dialog.setCanceledOnTouchOutside(true);  //点击外部取消


        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // With Gravity.TOP, y is an offset from the top edge: a 2000 px tall screen puts the
        // dialog 400 px down. Its width is 80% of the screen, e.g. 864 px of 1080 px.
        lp.y= (int) (ScreenUtils.getScreenHeight() * 0.2);
        lp.gravity = Gravity.TOP;
        lp.width =(int) (ScreenUtils.getScreenWidth() * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * intValue is 1 for the first text button and 2 for the second.
     */
    public interface OnCheckListener {
        void onChooseClickListener(Integer intValue, PhotoListEntity.DataBean.ListBean photo_bean);
    }

    public void setOnCheckListener(OnCheckListener listener) {
        this.listener = listener;
    }
}
