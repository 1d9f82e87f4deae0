/*
 * An ImageView whose measured height follows the drawable's aspect ratio for whatever width it is
 * given.
 */
package com.mall.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 宽度占满、高度按图片宽高比自动计算的 ImageView（没有图片时按普通 ImageView 测量）。
 */
public class ResizableImageView extends AppCompatImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        // A missing drawable, or one without an intrinsic size such as a plain color, has no
        // ratio, so normal ImageView measurement applies.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Only the size part of the spec is read, whatever its mode. For example, width 1080 with
        // a 750x500 image gives ceil(1080*500/750) = 720.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The division is done in float before ceil so the height rounds up instead of being
        // truncated.
        int height = (int) Math.ceil((float) width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
        setMeasuredDimension(width, height);
    }
}
