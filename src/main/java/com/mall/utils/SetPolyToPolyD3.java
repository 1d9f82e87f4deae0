package com.mall.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mall.base.App;

/**
 * 可擦除的四点变形图：
 * 普通模式下拖动靠近的顶点改变形状，否则整体平移；
 * 橡皮擦模式（setIsEraser(true)）下手指划过的地方在原图上擦成透明，所以传入的位图必须是可修改的。
 * setDst 设置下次 initBitmapAndMatrix 使用的顶点（用来保留当前形状），getViewBitmap 得到变形后的图片。
 */
public class SetPolyToPolyD3 extends View {

    private Bitmap mBitmap;
    private Matrix mPolyMatrix;
    private Paint pointPaint;
    private Paint eraserPaint;
    //顶点的触发范围
    private int triggerRadius = 100;
    //橡皮擦半径（原图像素）
    private float eraserRadius = 30;
    //默认框向右偏移屏幕宽度的 1/4
    private int P_MX = App.ScreenWidth / 4;
    private boolean isEraser = false;

    private float[] src = new float[8];
    private float[] dst = new float[8];
    private float[] dst2 = null;

    private float dtempX = 0;
    private float dtempY = 0;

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
        dst2 = listDst.clone();
    }

    public float[] getDst() {
        return dst;
    }

    //得到变形后的图片
    public Bitmap getViewBitmap() {
        return Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), mPolyMatrix, true);
    }

    /**
     * 设置图片：顶点用 setDst 给的，没有时默认框为图片一半大小，左上角在 (P_MX, P_MX)。
     */
    public void initBitmapAndMatrix(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        mBitmap = bitmap;
        int w = mBitmap.getWidth();
        int h = mBitmap.getHeight();
        src = new float[]{0, 0, w, 0, w, h, 0, h};
        if (dst2 == null) {
            dst = new float[]{P_MX, P_MX, w / 2 + P_MX, P_MX, w / 2 + P_MX, h / 2 + P_MX, P_MX, h / 2 + P_MX};
        } else {
            dst = dst2.clone();
        }

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setStrokeWidth(40f);
        pointPaint.setColor(Color.parseColor("#FFB300"));
        pointPaint.setStrokeCap(Paint.Cap.ROUND);

        mPolyMatrix = new Matrix();
        mPolyMatrix.setPolyToPoly(src, 0, dst, 0, 4);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        if (isEraser) {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                erase(x, y);
            }
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dtempX = x;
                dtempY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                boolean moveCorner = false;
                for (int i = 0; i < 8; i += 2) {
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
                    dtempX = x;
                    dtempY = y;
                }
                mPolyMatrix.setPolyToPoly(src, 0, dst, 0, 4);
                invalidate();
                break;
        }
        return true;
    }

    //把屏幕上的触点换算回原图坐标，在原图上擦出一个透明圆
    private void erase(float x, float y) {
        Matrix inverse = new Matrix();
        if (!mPolyMatrix.invert(inverse)) {
            return;
        }
        float[] point = new float[]{x, y};
        inverse.mapPoints(point);
        new Canvas(mBitmap).drawCircle(point[0], point[1], eraserRadius, eraserPaint);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawBitmap(mBitmap, mPolyMatrix, null);
        for (int i = 0; i < 8; i += 2) {
            canvas.drawPoint(dst[i], dst[i + 1], pointPaint);
        }
    }
}
