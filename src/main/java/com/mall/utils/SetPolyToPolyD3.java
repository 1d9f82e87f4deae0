/*
 * Adds an eraser mode that punches transparent circles into the source bitmap, plus a way to carry
 * the current frame over to a new bitmap. In eraser mode, touches never reach the parent's drag
 * handling, so the frame stays where it is. To keep the frame, a caller reads the vertices with
 * getDst, passes them to setDst and then calls initBitmapAndMatrix. The startDst override then
 * begins from those vertices instead of the default frame.
 */
package com.mall.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可擦除的四点变形图（变形、拖动同 SetPolyToPolyD2）：
 * 橡皮擦模式（setIsEraser(true)）下手指划过的地方在原图上擦成透明，所以传入的位图必须是可修改的。
 * setDst 设置下次 initBitmapAndMatrix 使用的顶点（用来保留当前形状），getViewBitmap 得到变形后的图片。
 */
public class SetPolyToPolyD3 extends SetPolyToPolyD2 {

    private Paint eraserPaint;
    //橡皮擦半径（原图像素）
    private float eraserRadius = 30;
    private boolean isEraser = false;
    /**
     * Null until setDst is called; after that it is used by every later initBitmapAndMatrix.
     */
    private float[] dst2 = null;

    public SetPolyToPolyD3(Context context) {
        this(context, null);
    }

    public SetPolyToPolyD3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetPolyToPolyD3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    //true 为橡皮擦模式，false 为变形模式
    public void setIsEraser(boolean flag) {
        isEraser = flag;
    }

    public void setDst(float[] listDst) {
        // Copied so later changes to the caller's array do not alter the saved frame.
        dst2 = listDst.clone();
    }

    public float[] getDst() {
        // Returns the live array, not a copy; writing to it changes the frame the view draws and
        // drags.
        return dst;
    }

    //得到变形后的图片
    public Bitmap getViewBitmap() {
        // The result is sized to the bounding box of the warped image and starts at its own
        // origin, not at the frame's position in the view.
        return Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), mPolyMatrix, true);
    }

    //顶点用 setDst 给的，没有时用默认框
    @Override
    protected float[] startDst(int w, int h) {
        // Cloned again so dragging the new frame edits dst and leaves the saved vertices
        // untouched.
        return dst2 == null ? super.startDst(w, h) : dst2.clone();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null || !isEraser) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Each DOWN or MOVE erases one circle at that event's position; nothing is drawn
            // between successive events.
            erase(event.getX(), event.getY());
        }
        return true;
    }

    //把屏幕上的触点换算回原图坐标，在原图上擦出一个透明圆
    private void erase(float x, float y) {
        Matrix inverse = new Matrix();
        // A degenerate frame, such as three vertices on one line, has no inverse, and the touch is
        // ignored.
        if (!mPolyMatrix.invert(inverse)) {
            return;
        }
        float[] point = new float[]{x, y};
        inverse.mapPoints(point);
        // The radius is in bitmap pixels, so the erased spot on screen grows or shrinks with the
        // warp.
        new Canvas(mBitmap).drawCircle(point[0], point[1], eraserRadius, eraserPaint);
        invalidate();
    }
}
