/*
 * Draws a bitmap warped by a four-point perspective Matrix, with a marker image at each mapped
 * corner, on an AppCompatImageView whose onDraw is replaced without calling super. src holds the
 * bitmap corners and dst the on-screen corners as x,y pairs, top-left clockwise, and
 * resetPolyMatrix rebuilds mPolyMatrix from them after each change. Touch drags move one nearby
 * corner or the whole quad, and a tap toggles the markers through pointPaint2's alpha.
 * initBitmapAndMatrix must run first, because it creates the paint and the matrix that the other
 * methods use.
 */
package com.mall.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.mall.ai.R;
import com.mall.base.App;

public class SetPolyToPoly_ZD extends AppCompatImageView {

    /**
     * 参与测试变化的图片
     */

    private Bitmap mBitmap;
    /**
     * the matrix object for warping
     */
    private Matrix  mPolyMatrix;
    //屏幕高度
    private int height = App.ScreenHeight;
    private int width = App.ScreenWidth;
    //偏移量
    private int P_MX = height/4;
    private Context context;
    /**
     * Created in initBitmapAndMatrix; its alpha, 0 or 255, decides whether the corner markers
     * show.
     */
    private Paint pointPaint2;
    //测试点
    private int testPoint = 4;
    /**
     * Half-width in pixels of the square hit box around each corner.
     */
    private int triggerRadius = 100;
    @Override
    protected void onDraw(Canvas canvas) {

        // Because super is not called, the ImageView's own drawable is never painted, and nothing
        // at all is drawn until a bitmap is set.
        if (mBitmap == null) return;

        // 抗锯齿
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        // Drawing is shifted 50 px right and down, and the touch handler undoes this by
        // subtracting 50.
        canvas.translate(50,50);

        // 画出位图
        canvas.drawBitmap(mBitmap, mPolyMatrix, null);
        // 根据src计算出变换后新的坐标参数
        float[] dstNew = new float[8];
        mPolyMatrix.mapPoints(dstNew, src);

        Bitmap matrix_top_left;
        Bitmap matrix_top_right;
        Bitmap matrix_bottom_right;
        Bitmap matrix_bottom_left;


        matrix_top_left = BitmapFactory.decodeResource(getResources(), R.mipmap.matrix_top_left);
        matrix_top_right = BitmapFactory.decodeResource(getResources(), R.mipmap.matrix_top_right);
        matrix_bottom_right = BitmapFactory.decodeResource(getResources(), R.mipmap.matrix_bottom_right);
        matrix_bottom_left = BitmapFactory.decodeResource(getResources(), R.mipmap.matrix_bottom_left);


        // Each marker's top-left sits 25 px up and left of its mapped corner.
        canvas.drawBitmap(matrix_top_left, dstNew[0] - 25, dstNew[1] - 25, pointPaint2);
        canvas.drawBitmap(matrix_top_right, dstNew[2] - 25, dstNew[3] - 25, pointPaint2);
        canvas.drawBitmap(matrix_bottom_right, dstNew[4] - 25, dstNew[5] - 25, pointPaint2);
        canvas.drawBitmap(matrix_bottom_left, dstNew[6] - 25, dstNew[7] - 25, pointPaint2);


    }



    public SetPolyToPoly_ZD(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
    }

    public SetPolyToPoly_ZD(Context context) {

        this(context, null);
        this.context=context;
    }

    public SetPolyToPoly_ZD(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context=context;
    }

    public void setHide(boolean b)
    {
        if(mBitmap==null )
        {
            return;
        }

        if(b==true)
        {
            pointPaint2.setAlpha(0);
        }
        else
        {
            pointPaint2.setAlpha(255);
        }

        invalidate();
    }

    /**
     * 设置初始的目标顶点坐标
     * @param dst2 目标顶点坐标
     */
    public void setDst(float[] dst2)
    {
        // Keeps the caller's array itself; it takes effect at the next initBitmapAndMatrix or
        // setTestPoint, and drags then write into it.
        this.dst2 = new float[8];
        this.dst2 = dst2;
    }

    public float[] getDst() {
        return dst;
    }

    /**
     *  初始化一个需要设置的PolyMatrix
     * @param bit 需要设置的图片
     */
    public void initBitmapAndMatrix(Bitmap bit) {
        if (bit == null) return;
        mBitmap = bit;

        int bitWidth = mBitmap.getWidth();
        int bitHeight = mBitmap.getHeight();

        // 原始矩形所对应的四个顶点坐标值
        float[] tempSrc = new float[8];
        tempSrc[0] = 0;
        tempSrc[1] = 0;
        tempSrc[2] = bitWidth;
        tempSrc[3] = 0;
        tempSrc[4] = bitWidth;
        tempSrc[5] = bitHeight;
        tempSrc[6] = 0;
        tempSrc[7] = bitHeight;

        // 变换后矩形所对应的四个顶点坐标值
        float[] tempDst = new float[8];
        // Default target is a 450x450 square shifted right by P_MX, a quarter of the screen
        // height; a height of 1920 gives x from 480 to 930.
        tempDst[0] = 0+ P_MX;
        tempDst[1] = 0;
        tempDst[2] = 450 + P_MX;
        tempDst[3] = 0;
        tempDst[4] = 450 + P_MX;
        tempDst[5] = 450;
        tempDst[6] = 0+ P_MX;
        tempDst[7] = 450;

        src=tempSrc.clone();

        if(dst2==null)
        {
            dst=tempDst.clone();
        }
        else
        {
            dst=dst2;
        }


        // 用来标记顶点坐标的画笔
        pointPaint2 = new Paint();
        pointPaint2.setAntiAlias(true);
        pointPaint2.setStrokeWidth(40f);
        pointPaint2.setColor(Color.parseColor("#FFB300"));
        // The colour is fully opaque, so the markers start visible, matching isShowIcon's initial
        // true.
        pointPaint2.setStrokeCap(Paint.Cap.ROUND);

        // 构造一个Matrix
        mPolyMatrix = new Matrix();
        mPolyMatrix.setPolyToPoly(src, 0, dst, 0, 4);

        invalidate();

        // 根据需要设置这个测试点
        setTestPoint();
    }
    // src为原图四个顶点坐标值，dst为变换后四个顶点的坐标值
    private float[] src = new float[8];
    private float[] dst = new float[8];
    /**
     * Preset corners from setDst; when set, dst is this same array rather than a copy.
     */
    private float[] dst2 = null;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isClickScreen = true;

                dtempX = event.getX();
                dtempY = event.getY();

                break;
            case MotionEvent.ACTION_MOVE:

                // Previous minus current position, so a move from 100 to 130 gives -30;
                // subtracting it below moves every corner with the finger.
                float leftX = (float) dtempX - x;
                float leftY = (float) dtempY - y;

                if (Math.abs(leftX) > 1 || Math.abs(leftY) > 1)
                    isClickScreen = false;

                boolean availableMove = false;
                if (isShowIcon) {
                    // 手指靠近某个顶点时，只移动该顶点
                    for (int i = 0; i < 8; i = i + 2) {
                        // The finger is shifted by -50 into dst's coordinates before the 100 px
                        // square test; a corner at (480, 0), drawn at (530, 50), is hit by a touch
                        // at (560, 60). Only the first corner hit moves.
                        if (Math.abs(x - 50 - (float) dst[i]) <= triggerRadius && Math.abs(y - 50 - (float) dst[i + 1]) <= triggerRadius && availableMove == false) {
                            dst[i] = x - 50;
                            dst[i + 1] = y - 50;
                            availableMove = true;
                        }
                    }
                }


                // Also the only behaviour while the markers are hidden.
                if (availableMove == false) {
                    //整体拖动
                    for (int i = 0; i < 8; i = i + 2) {
                        dst[i] = dst[i] - leftX;
                        dst[i + 1] = dst[i + 1] - leftY;
                    }
                }
                dtempX = x;
                dtempY = y;

                resetPolyMatrix();
                invalidate();

                break;
            case MotionEvent.ACTION_UP:
                // The flag is still true here only if no move went beyond 1 px.
                if(isClickScreen)
                {
                    Show_icon();
                }
                break;

        }

        return true;
    }

    /**
     * Last touch position, updated after every move so that each delta covers one step.
     */
    float dtempX=0;
    float dtempY=0;
    private boolean isClickScreen = false;
    private boolean isShowIcon = true;

    /**
     * While the markers are shown this hides them and disables corner dragging; the next tap
     * reverses both.
     */
    private void Show_icon()
    {
        setHide(isShowIcon);
        isShowIcon = !isShowIcon;

    }


    public void resetPolyMatrix() {
        if (mBitmap == null) return;
        mPolyMatrix.reset();
        mPolyMatrix.setPolyToPoly(src, 0, dst, 0, 4);
    }

    /**
     *  根据需要设置的测试点，使之产生变形
     */
    public void setTestPoint() {
        // Discards drags and resets dst to the default square at P_MX, or to dst2 if set; src is
        // left as it was.
        if (mBitmap == null) return;
        testPoint = (testPoint > 4 || testPoint < 0) ? 4 : testPoint;

        float[] tempDst = new float[8];

        tempDst[0] = 0 + P_MX;
        tempDst[1] = 0;
        tempDst[2] = 450 + P_MX;
        tempDst[3] = 0;
        tempDst[4] = 450 + P_MX;
        tempDst[5] = 450;
        tempDst[6] = 0 + P_MX;
        tempDst[7] = 450;

        if(dst2==null)
        {
            dst=tempDst.clone();
        }
        else
        {
            dst= dst2;
        }
        resetPolyMatrix();
        invalidate();
    }
}
