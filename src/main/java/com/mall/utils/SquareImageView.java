/*
 * An ImageView measured with its width spec also used as its height spec, so both sides get the
 * same constraint; with an exact width of 300px the view is 300x300.
 */
package com.mall.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 正方形 ImageView：高度始终等于宽度。
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //设置长宽保持一致
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
