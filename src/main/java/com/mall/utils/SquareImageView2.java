/*
 * Measures an image view with a height spec of half the width spec's size, in the width's mode, so
 * an exact 600 px width gives a 300 px height spec.
 */
package com.mall.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SquareImageView2 extends SelectableRoundedImageView {
    public SquareImageView2(Context context) {
        super(context);
    }

    public SquareImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the height spec is replaced; the width spec passes through unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高度按宽度规格的一半测量
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
                View.MeasureSpec.getSize(widthMeasureSpec) / 2, View.MeasureSpec.getMode(widthMeasureSpec)));
    }
}
