/*
 * Shows a bitmap warped by a perspective matrix and lets the user drag its control points with a
 * finger. initBitmapAndMatrix must run first: it stores the bitmap, builds the source and target
 * point arrays and the paints, then calls setTestPoint, which resets the targets to a fixed 450 by
 * 600 layout. Each drag moves one entry of dst, resetPolyMatrix rebuilds mPolyMatrix from the
 * first four src/dst pairs, and onDraw paints the bitmap through that matrix with a marker at each
 * of the six mapped source points. setHide, resetPolyMatrix, onDraw and setTestPoint return early
 * while no bitmap is set.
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
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class SetPolyToPolyD4 extends View {
    private Context context;
    private Bitmap mBitmap;
    private Matrix mPolyMatrix;
    private Paint pointPaint;

    private Paint pointPaint2;
    /**
     * setTestPoint keeps this within 0..6, replacing any out-of-range value with 6.
     */
    private int testPoint = 6;
    /**
     * Half-width in pixels of the square hit box around each target point; a touch counts only
     * when both its x and y distances are within it.
     */
    private int triggerRadius = 160;
    private boolean isplay = true;
    private int alpha=255;
    /**
     * Six x,y pairs: the bitmap's four corners, then the midpoints of its top and bottom edges.
     */
    private float[] src = new float[12];
    private float[] dst = new float[12];

    /**
     * pointPaint2 is created in initBitmapAndMatrix, so this needs that call first; true makes the
     * markers fully transparent, false restores a faint alpha of 50.
     */
    public void setHide(boolean flag){
        if (mBitmap == null) {
            return;
        }
        if (flag){
            pointPaint2.setAlpha(0);
        }else{
            pointPaint2.setAlpha(50);
        }
        invalidate();
    }

    public void setIsPlsy(boolean flag){
        isplay=flag;
    }
    public boolean getIsPlsy(){
        return isplay;
    }

    public void setViewAlpha(int alp) {
        alpha=alp;
        invalidate();
    }

    public SetPolyToPolyD4(Context context) {
        this(context,null);
        this.context = context;
    }

    public SetPolyToPolyD4(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        this.context = context;

    }

    public SetPolyToPolyD4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * A null bitmap shows a toast and leaves the previous bitmap, points and matrix as they were.
     */
    public void initBitmapAndMatrix(Bitmap bitmap) {

        if(bitmap==null) {
            ToastUtil.showToast("图片错误");
            return;
        }
        mBitmap = bitmap;
        //原图坐标
        float src[] = new float[]{
                0, 0, mBitmap.getWidth(), 0, mBitmap.getWidth(), mBitmap.getHeight(),
                0, mBitmap.getHeight(), mBitmap.getWidth() / 2, 0, mBitmap.getWidth() / 2, mBitmap.getHeight(),
        };
        float dst[] = new float[]{
                0, 0, 450, 0, 450, 600,
                0, 600, 225, 0, 300, 600
        };
        this.src = src.clone();
        this.dst = dst.clone();


        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setAntiAlias(true);
        pointPaint.setStrokeWidth(30);
        pointPaint.setColor(Color.parseColor("#FFFFFF"));
        pointPaint.setTextSize(30);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setTextAlign(Paint.Align.CENTER);

        pointPaint2 = new Paint();
        pointPaint2.setAntiAlias(true);
        pointPaint2.setStrokeWidth(60);
        pointPaint2.setColor(Color.parseColor("#40000000"));
        pointPaint2.setStrokeCap(Paint.Cap.ROUND);


        mPolyMatrix = new Matrix();
        //只取前四个点计算变换
        mPolyMatrix.setPolyToPoly(src, 0, dst, 0, 4);
        invalidate();
        // setTestPoint writes the same default layout into dst again and rebuilds the matrix.
        setTestPoint();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //触点触发范围为 triggerRadius

        if(event.getAction()==MotionEvent.ACTION_MOVE){
            // Only ACTION_MOVE changes points; down and up events fall through to the return
            // below.
            float x = event.getX();
            float y = event.getY();

            Log.e("-------执行了------", "onTouchEvent");

            // Only the first point in array order whose hit box holds the touch is moved. Example:
            // a touch at (460, 610) misses (0,0) and (450,0), then hits (450,600), so dst[4]=370
            // and dst[5]=520, 90 px left of and above the finger.
            for(int i=0;i<12;i+=2){
                if(Math.abs(x - dst[i])<=triggerRadius&&Math.abs(y - dst[i+1])<=triggerRadius){
                    dst[i] = x-90;
                    dst[i+1] = y-90;
                    break;
                }
            }
            // Moving point 4 or 5 changes dst but not the matrix, since only the first four pairs
            // feed setPolyToPoly.
            resetPolyMatrix();
            invalidate();
        }
         // Returning true for every action keeps the rest of each gesture coming to this view.
         return true;
    }

    public void resetPolyMatrix() {
        if (mBitmap == null) {
            return;
        }
        mPolyMatrix.reset();
        mPolyMatrix.setPolyToPoly(src, 0, dst, 0, 4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // Everything below is drawn shifted 100 px right and down, while the hit tests compare raw
        // view coordinates with dst.
        canvas.translate(100, 100);

        Paint paintOne = new Paint();
        canvas.drawBitmap(mBitmap, mPolyMatrix,  paintOne);

        float[] distDstPoint = new float[12];
        // Markers come from src mapped through the matrix, so the two midpoint markers sit where
        // the warp places the edge midpoints, not at dst[8..11]. Each marker is drawn 10 px above
        // its mapped point.
        mPolyMatrix.mapPoints(distDstPoint , src);

        canvas.drawPoint(distDstPoint[0], distDstPoint[1]-10, pointPaint2);
        canvas.drawText("", distDstPoint[0], distDstPoint[1], pointPaint);
        canvas.drawPoint(distDstPoint[2], distDstPoint[3]-10, pointPaint2);
        canvas.drawText("", distDstPoint[2], distDstPoint[3], pointPaint);
        canvas.drawPoint(distDstPoint[4], distDstPoint[5]-10, pointPaint2);
        canvas.drawText("", distDstPoint[4], distDstPoint[5], pointPaint);
        canvas.drawPoint(distDstPoint[6], distDstPoint[7]-10, pointPaint2);
        canvas.drawText("", distDstPoint[6], distDstPoint[7], pointPaint);
        canvas.drawPoint(distDstPoint[8], distDstPoint[9]-10, pointPaint2);
        canvas.drawText("", distDstPoint[8], distDstPoint[9], pointPaint);
        canvas.drawPoint(distDstPoint[10], distDstPoint[11]-10, pointPaint2);
        canvas.drawText("", distDstPoint[10], distDstPoint[11], pointPaint);
    }

    public void setTestPoint() {
        if (mBitmap == null) {
            return;
        }

        // Example: 7 or -1 becomes 6; values 0 to 6 stay as they are.
        this.testPoint = this.testPoint >6 || this.testPoint<0 ? 6 : this.testPoint;
    float dst1[] = new float[]{
            0, 0, 450, 0, 450, 600,
            0, 600, 225, 0, 300, 600
    };

        // Discards every drag and restores the fixed target layout before the matrix is rebuilt.
        dst=dst1.clone();
        resetPolyMatrix();
        invalidate();
    }
}
