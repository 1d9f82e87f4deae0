/*
 * Erases a private copy of a layer bitmap under the user's finger and stretches it to fill the
 * view. Each touch is mapped from view to bitmap coordinates, added to the current Path, and
 * burned into the bitmap with a CLEAR paint. Every stroke is also kept in pathList, so undo can
 * rebuild the bitmap from a fresh source. Nothing is drawn or erased until setImages supplies a
 * bitmap, and touches are ignored until setIsPlsy(true). While the finger is down, a red circle
 * the size of the brush follows it.
 */
package com.mall.ai.Camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 橡皮擦画板：把图层图片铺满整个控件显示，手指划过的地方擦成透明，露出下面的底图。
 * 每一笔都记下来（图片坐标），undo(原图) 用原图重画并去掉最后一笔；手指位置画一个红色圆圈表示笔刷大小，
 * setVisibilityIcon(false) 可以在截图前把圆圈隐藏。setIsPlsy(false) 时不响应触摸。
 * 触摸事件同时转给 OnTouchListener（页面用来驱动放大镜）。
 */
public class TuyaView4_2 extends View {

    /**
     * Receives each touch event the view accepts, before the view processes it; rejected touches
     * are not forwarded.
     */
    public interface OnTouchListener {
        void onTouch(MotionEvent event);
    }

    //笔刷宽度（图片像素）
    private static final float PAINT_WIDTH = 50;

    private Bitmap mBitmap = null;
    /**
     * Strokes in bitmap coordinates, in drawing order. setImages clears the list and undo removes
     * its last entry.
     */
    private final List<Path> pathList = new ArrayList<>();
    private Path path;
    private final Paint eraserPaint;
    private final Paint iconPaint;
    /**
     * Both matrices are rebuilt on every touch and every draw, so a change in the view's size
     * needs no extra handling.
     */
    private final Matrix drawMatrix = new Matrix();
    private final Matrix touchMatrix = new Matrix();

    /**
     * False by default, so touches are ignored until setIsPlsy(true) is called.
     */
    private boolean isplay = false;
    private boolean showIcon = true;
    private boolean touching = false;
    private float touchX, touchY;
    private OnTouchListener onTouchListener;

    public TuyaView4_2(Context context) {
        this(context, null);
    }

    public TuyaView4_2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TuyaView4_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeWidth(PAINT_WIDTH);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        // CLEAR makes every covered pixel fully transparent whatever the paint color is, so no
        // color is set.
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconPaint.setStyle(Paint.Style.STROKE);
        iconPaint.setStrokeWidth(4);
        iconPaint.setColor(Color.RED);
    }

    /**
     * 设置要擦的图层图片（在副本上擦，传入的图片保持不变）。
     */
    public void setImages(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        pathList.clear();
        // The copy is mutable ARGB_8888 because a Canvas can draw only into a mutable bitmap.
        mBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        invalidate();
    }

    //是否可以擦除
    public void setIsPlsy(boolean flag) {
        isplay = flag;
    }

    //显示或隐藏笔刷圆圈
    public void setVisibilityIcon(boolean flag) {
        showIcon = flag;
        invalidate();
    }

    /**
     * 撤销最后一笔：用原图重新画出剩下的笔画。
     */
    public void undo(Bitmap source) {
        // The source must be the unerased image, because erasing starts over from it.
        if (mBitmap == null || pathList.isEmpty()) {
            return;
        }
        pathList.remove(pathList.size() - 1);
        // CLEAR cannot be reversed, so the bitmap is rebuilt instead. With three strokes, for
        // example, the source is copied and strokes one and two are applied again.
        mBitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mBitmap);
        for (Path p : pathList) {
            canvas.drawPath(p, eraserPaint);
        }
        invalidate();
    }

    public void setOnTouchListener(OnTouchListener listener) {
        this.onTouchListener = listener;
    }

    //图片铺满控件：drawMatrix 图片 -> 控件，touchMatrix 控件 -> 图片
    private void updateMatrix() {
        // FILL scales each axis independently. A 1000x500 bitmap in a 500x250 view scales by 0.5,
        // so touchMatrix maps the view point (100, 50) to the bitmap point (200, 100).
        drawMatrix.setRectToRect(new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.FILL);
        drawMatrix.invert(touchMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false also skips the external listener and leaves the event to other handlers.
        if (!isplay || mBitmap == null) {
            return false;
        }
        if (onTouchListener != null) {
            onTouchListener.onTouch(event);
        }
        touchX = event.getX();
        touchY = event.getY();
        updateMatrix();
        float[] point = new float[]{touchX, touchY};
        touchMatrix.mapPoints(point);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                path = new Path();
                // A zero-length path draws nothing with STROKE style, so the next line adds a
                // 0.1-pixel segment, which the round caps turn into a dot as wide as the brush.
                path.moveTo(point[0], point[1]);
                // 按下即擦出一个点
                path.lineTo(point[0] + 0.1f, point[1]);
                pathList.add(path);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(point[0], point[1]);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
        }
        // The whole current path is drawn into the bitmap again on every event. CLEAR is
        // idempotent, so segments that are already erased do not change.
        if (path != null) {
            new Canvas(mBitmap).drawPath(path, eraserPaint);
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        updateMatrix();
        // Bitmap filtering smooths the scaled image.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(mBitmap, drawMatrix, paint);
        if (showIcon && touching) {
            // mapRadius turns the 25-pixel brush radius in the bitmap into view pixels. At a scale
            // of 0.5 the circle has radius 12.5, which matches the width that is erased.
            float radius = drawMatrix.mapRadius(PAINT_WIDTH / 2);
            // touchX and touchY stay in view coordinates, so the circle needs no mapping back.
            canvas.drawCircle(touchX, touchY, radius, iconPaint);
        }
    }
}
