/*
 * Measures an image view with the width spec passed as both specs, so a fixed width yields an
 * equal height.
 */
package com.mall.utils;

import android.content.Context;
import android.util.AttributeSet;

public class SquareImageView3 extends SelectableRoundedImageView {
    public SquareImageView3(Context context) {
        super(context);
    }

    public SquareImageView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The incoming height spec is ignored entirely.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //设置长宽保持一致
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
