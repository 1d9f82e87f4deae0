/*
 * Shows a modal dialog whose ImageView spins at a steady rate, and restarts the spin each time the
 * window's focus changes.
 */
package com.mall.nohttp;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.mall.ai.R;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The themed constructor blocks cancelling by back key and by outside touch; the plain
        // constructor keeps Dialog's defaults.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public CustomDialog(Context context) {
        super(context);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // A content view containing spinnerImageView must be set before focus arrives, or this
        // lookup returns null.
        ImageView spinnerImageView = (ImageView) findViewById(R.id.spinnerImageView);
        // CustomDialog xml 布局是用ImageView实现的动画面
        Animation ab = AnimationUtils.loadAnimation(getContext(), R.anim.spinner);
        // 匀速转动（默认是加速－匀速－减速）
        ab.setInterpolator(new LinearInterpolator());
        spinnerImageView.setAnimation(ab);
        spinnerImageView.startAnimation(ab);
    }
}
