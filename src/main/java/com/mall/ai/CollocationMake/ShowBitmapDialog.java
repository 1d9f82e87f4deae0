/*
 * Shows a bitmap in a full-screen, zoomable PhotoView inside a dialog fragment. show(Bitmap)
 * stores the bitmap and then shows the fragment through the activity's fragment manager, and
 * onCreateDialog reads that stored bitmap to build the dialog and load the image with Glide.
 * Tapping the image or its container dismisses the dialog.
 */
package com.mall.ai.CollocationMake;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.mall.ai.R;

public class ShowBitmapDialog extends DialogFragment implements View.OnClickListener {

    private Activity context;
    private Bitmap bitmap;


    public ShowBitmapDialog(){
    }

    /**
     * The Activity given here is needed by show(Bitmap), which uses it to get the fragment
     * manager.
     */
    public ShowBitmapDialog(Activity context){
        this.context = context;
    }

    public void show(Bitmap b){
        // Must be set before show because onCreateDialog reads the field when it builds the view.
        this.bitmap = b;
        show(context.getFragmentManager(), "bitmapDialog");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.ShowImageDialog);
        dialog.getWindow().setWindowAnimations(R.style.dialog_maker_show_animation);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent background leaves only the image visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.setCanceledOnTouchOutside(true);

        View v = getActivity().getLayoutInflater().inflate(R.layout.activity_image_dialog, null);
        v.findViewById(R.id.fragment_show_img).setOnClickListener(this);
        v.findViewById(R.id.image_show).setOnClickListener(this);
        PhotoView mImageShow = (PhotoView)v.findViewById(R.id.image_show);
        mImageShow.enable();
        mImageShow.setMaxScale(10);//设置最大放大10倍.
        Glide.with(getActivity()).load(bitmap).into(mImageShow);

        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Layout params are set after setContentView so the window fills the screen with the image
        // centered.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
