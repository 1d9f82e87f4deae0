/*
 * Warps a bitmap onto any quadrilateral with Matrix.setPolyToPoly, mapping the image corners in
 * src to the four vertices in dst, and draws the vertices as round dots. initBitmapAndMatrix must
 * run first; until it sets mBitmap, drawing, touch and setHide do nothing. Each MOVE either drags
 * one vertex or shifts all four, then recomputes mPolyMatrix from src and dst and invalidates.
 * Subclasses use dst, mBitmap and mPolyMatrix directly and can override startDst to choose the
 * first frame.
 */
package com.mall.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mall.base.App;

/**
 * 2D 贴图变形：把素材图按四个顶点做透视变形画在场景上，四个顶点画成圆点。
 * 手指靠近某个顶点时拖动该顶点，否则整体平移；setHide(true) 把顶点圆点画成全透明（截图前用）。
 * initBitmapAndMatrix 可以在子线程调用（素材图在子线程下载），所以刷新用 postInvalidate。
 */
public class SetPolyToPolyD2 extends View {

    /**
     * Volatile and written last in initBitmapAndMatrix, so a UI thread that reads it as non-null
     * also sees the matrix, paint and arrays set on the loading thread.
     */
    protected volatile Bitmap mBitmap;
    protected Matrix mPolyMatrix;
    private Paint pointPaint;
    //顶点的触发范围
    private int triggerRadius = 100;
    //默认框向右偏移屏幕宽度的 1/4
    private int P_MX = App.ScreenWidth / 4;

    /**
     * Each array holds four x,y pairs in the order top-left, top-right, bottom-right, bottom-left.
     * src holds the bitmap's own corners and dst holds where those corners appear in the view.
     */
    private float[] src = new float[8];
    protected float[] dst = new float[8];

    /**
     * The last touch position, used as the origin of the next pan delta.
     */
    private float dtempX = 0;
    private float dtempY = 0;

    public SetPolyToPolyD2(Context context) {
        this(context, null);
    }

    public SetPolyToPolyD2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetPolyToPolyD2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //隐藏或显示顶点
    public void setHide(boolean flag) {
        if (mBitmap == null) {
            return;
        }
        // With alpha 0 the dots are still drawn but invisible, so a capture of the view shows only
        // the warped image.
        pointPaint.setAlpha(flag ? 0 : 255);
        invalidate();
    }

    /**
     * 设置素材图：默认框为素材图一半大小，左上角在 (P_MX, P_MX)。图片为 null（下载失败）时不做处理。
     */
    public void initBitmapAndMatrix(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        src = new float[]{0, 0, w, 0, w, h, 0, h};
        dst = startDst(w, h);

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setStrokeWidth(40f);
        pointPaint.setColor(Color.parseColor("#FFB300"));
        pointPaint.setStrokeCap(Paint.Cap.ROUND);

        mPolyMatrix = new Matrix();
        // Four point pairs give a perspective transform: edges stay straight while the image can
        // narrow toward one side.
        mPolyMatrix.setPolyToPoly(src, 0, dst, 0, 4);
        mBitmap = bitmap;
        postInvalidate();
    }

    //默认框为素材图一半大小，左上角在 (P_MX, P_MX)
    protected float[] startDst(int w, int h) {
        // w / 2 is integer division. With P_MX 270 and a 400x300 image, the frame is (270,270),
        // (470,270), (470,420), (270,420).
        return new float[]{P_MX, P_MX, w / 2 + P_MX, P_MX, w / 2 + P_MX, h / 2 + P_MX, P_MX, h / 2 + P_MX};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        // getAction is not masked, so secondary-finger actions match no case but still return
        // true.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Resetting here makes the first MOVE's pan delta start from where the finger
                // landed.
                dtempX = x;
                dtempY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                boolean moveCorner = false;
                for (int i = 0; i < 8; i += 2) {
                    // The hit test is a square of ±100px around each vertex, checked in order, and
                    // the first match wins. For example, a vertex at (270,270) with the finger at
                    // (330,350) jumps to (330,350).
                    if (Math.abs(x - dst[i]) <= triggerRadius && Math.abs(y - dst[i + 1]) <= triggerRadius) {
                        dst[i] = x;
                        dst[i + 1] = y;
                        moveCorner = true;
                        break;
                    }
                }
                if (!moveCorner) {
                    //整体平移
                    for (int i = 0; i < 8; i += 2) {
                        dst[i] += x - dtempX;
                        dst[i + 1] += y - dtempY;
                    }
                }
                // The reference point follows every move, so a pan after a corner drag starts
                // from the previous event position.
                dtempX = x;
                dtempY = y;
                mPolyMatrix.setPolyToPoly(src, 0, dst, 0, 4);
                invalidate();
                break;
        }
        // Returning true once a bitmap exists keeps MOVE events coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        // The filter adds anti-aliasing and bitmap filtering to every paint, including the null
        // paint used for the bitmap, which smooths the stretched image.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawBitmap(mBitmap, mPolyMatrix, null);
        for (int i = 0; i < 8; i += 2) {
            // The 40px stroke with a round cap turns each point into a dot 40px across.
            canvas.drawPoint(dst[i], dst[i + 1], pointPaint);
        }
    }
}
