/*
 * An ImageView that clips its image to a rounded rectangle with four separately set corner radii
 * and can stroke a border along the same shape. The setters convert dp to px using the display
 * density and then invalidate. onDraw builds the clip path, lets ImageView draw inside it and
 * restores the canvas. It then rebuilds the same Path, inset by half the stroke width, to draw the
 * border.
 */
package com.mall.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆角图片：四个角的圆角半径可分别设置（单位 dp），可加一圈描边。
 * 图片按圆角路径裁剪后绘制，描边画在圆角路径上。
 */
public class SelectableRoundedImageView extends AppCompatImageView {

    /** 左上、右上、右下、左下的圆角半径（px） */
    private final float[] radii = new float[4];
    /**
     * In px; 0 makes onDraw skip the border.
     */
    private float borderWidth = 0;
    private int borderColor = Color.BLACK;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    /**
     * Set to STROKE in each constructor, because the constructors do not call one another.
     */
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SelectableRoundedImageView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 设置四个角的圆角半径，单位 dp。
     */
    public void setCornerRadiiDP(float leftTop, float rightTop, float leftBottom, float rightBottom) {
        float density = getResources().getDisplayMetrics().density;
        radii[0] = leftTop * density;
        radii[1] = rightTop * density;
        // The array follows addRoundRect's clockwise order (top-left, top-right, bottom-right,
        // bottom-left). So rightBottom goes to index 2 and leftBottom to index 3, even though the
        // parameters list leftBottom first.
        radii[2] = rightBottom * density;
        radii[3] = leftBottom * density;
        invalidate();
    }

    /** 描边宽度，单位 dp；0 表示不描边 */
    public void setBorderWidthDP(float width) {
        borderWidth = width * getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        // The clip covers the whole view, not the padded area, and the background drawn before
        // onDraw is not clipped.
        buildPath(rect, 0);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();

        if (borderWidth > 0) {
            // 描边向内缩半个线宽，整条线都落在控件内
            float half = borderWidth / 2;
            rect.set(half, half, getWidth() - half, getHeight() - half);
            // Shrinking each radius by the half width keeps the stroke's outer edge on the clip
            // curve. For example, a 30px radius with a 6px border gives a path radius of 27px, and
            // the stroke spans 24 to 30.
            buildPath(rect, half);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            canvas.drawPath(clipPath, borderPaint);
        }
    }

    private void buildPath(RectF r, float inset) {
        // Eight values are needed because addRoundRect takes an x and a y radius per corner; both
        // are set equal, so the corners are circular.
        float[] corner = new float[8];
        for (int i = 0; i < 4; i++) {
            // Clamped at 0 so a border wider than twice a corner radius gives a square corner
            // instead of a negative radius.
            float value = Math.max(0, radii[i] - inset);
            corner[i * 2] = value;
            corner[i * 2 + 1] = value;
        }
        clipPath.reset();
        clipPath.addRoundRect(r, corner, Path.Direction.CW);
    }
}
