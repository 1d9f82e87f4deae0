/*
 * A LinearLayout that clips its children's drawing to a rounded rectangle covering the whole view.
 * The radius comes from the rrl_radius attribute or from setCornerRadius.
 */
package com.mall.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.mall.ai.R;

/**
 * 圆角布局：子控件按圆角矩形裁剪显示（如圆角头像、圆角图片卡片）。
 * 圆角半径可在布局里用 app:rrl_radius 设置，也可用 setCornerRadius(px) 修改。
 */
public class RoundRectLayout extends LinearLayout {

    /**
     * A value of zero or below turns clipping off; the one-argument constructor leaves it at 0.
     */
    private float cornerRadius = 0;
    /**
     * The path and rect are kept as fields and rebuilt on each draw, so no objects are allocated
     * per frame.
     */
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundRectLayout(Context context) {
        super(context);
    }

    public RoundRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundRectLayout);
        cornerRadius = a.getDimension(R.styleable.RoundRectLayout_rrl_radius, 0);
        a.recycle();
    }

    /** 圆角半径，单位 px */
    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (cornerRadius <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        // save/restore keeps the clip from applying to the foreground and scrollbars, which are
        // drawn after this.
        canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
