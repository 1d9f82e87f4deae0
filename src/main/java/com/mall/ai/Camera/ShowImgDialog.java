/*
 * Displays one image full screen in a zoomable PhotoView inside a DialogFragment. show, showUri
 * and showBitmap all store the image in a field and call show on the activity's fragment manager,
 * and onCreateDialog then loads that object with Glide. onSaveInstanceState keeps String and Uri
 * images across recreation. A click on the image or on the background dismisses the dialog.
 */
package com.mall.ai.Camera;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.mall.ai.R;

/**
 * 全屏查看大图（可双指缩放）。图片可以是网址、本地 Uri 或 Bitmap；点图片或背景关闭。
 */
public class ShowImgDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Used only to reach the fragment manager in showImage. It stays null after the no-argument
     * constructor, so the show methods need the one-argument constructor.
     */
    private Activity context;
    /** 要显示的图片：String 网址、Uri 或 Bitmap，交给 Glide 加载 */
    private Object image;

    public ShowImgDialog() {
    }

    public ShowImgDialog(Activity context) {
        this.context = context;
    }

    /** 显示网络图片 */
    public void show(String url) {
        showImage(url);
    }

    /** 显示本地 Uri 图片 */
    public void showUri(Uri uri) {
        showImage(uri);
    }

    /** 显示内存中的 Bitmap */
    public void showBitmap(Bitmap bitmap) {
        showImage(bitmap);
    }

    private void showImage(Object image) {
        // 图片要先存下，onCreateDialog 建弹框时读取
        this.image = image;
        show(context.getFragmentManager(), "showImgDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // After recreation the field starts out null, so the saved key restores a URL or Uri. A
        // Bitmap was never saved, so it comes back null.
        if (image == null && savedInstanceState != null) {
            image = savedInstanceState.get("image");
        }
        Dialog dialog = new Dialog(getActivity(), R.style.ShowImageDialog);
        dialog.getWindow().setWindowAnimations(R.style.dialog_maker_show_animation);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_show_img, null);
        // The outer layout and the image both use this fragment as their click listener, so a tap
        // on either dismisses the dialog.
        v.findViewById(R.id.fragment_show_img).setOnClickListener(this);
        PhotoView imageShow = (PhotoView) v.findViewById(R.id.image_show);
        imageShow.setOnClickListener(this);
        // 开启缩放手势，最大放大 10 倍
        imageShow.enable();
        // With a maximum scale of 10, a detail 100 pixels wide can be enlarged to 1000 pixels.
        imageShow.setMaxScale(10);
        Glide.with(getActivity()).load(image).into(imageShow);

        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // MATCH_PARENT in both directions makes the window cover the screen, so any tap lands on
        // the layout or on the image.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only types a Bundle holds directly are saved. A Bitmap is skipped, so a recreated dialog
        // that was showing one has nothing to load.
        if (image instanceof String) {
            outState.putString("image", (String) image);
        } else if (image instanceof Uri) {
            outState.putParcelable("image", (Uri) image);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
