/*
 * Draws a bitmap warped by a four-point perspective Matrix and lets the user reshape it by touch.
 * src holds the bitmap's own corners and dst the on-screen corners, both as x,y pairs in top-left,
 * top-right, bottom-right, bottom-left order. Each change to either array is followed by
 * resetPolyMatrix, so mPolyMatrix maps src onto dst before onDraw runs. Dragging near a corner
 * moves that corner only, dragging elsewhere shifts all four, and a tap without movement toggles
 * the corner markers through pointPaint2's alpha. initBitmapAndMatrix has to run before the
 * drawing, touch and scaling methods, because it creates pointPaint2 and mPolyMatrix, which they
 * dereference.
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
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mall.ai.R;
import com.mall.base.App;
import com.mall.model.ClickMatrixLayerEntity;

import org.greenrobot.eventbus.EventBus;

public class SetPolyToPolyYJChange extends View {

    private Bitmap mBitmap;
    private Matrix  mPolyMatrix;
    //屏幕高度
    private int height = App.ScreenHeight;
    //偏移量
    private int P_MX = height/3;
    /**
     * Created in initBitmapAndMatrix; its alpha, 0 or 255, both hides the corner markers and is
     * the state getHide reports.
     */
    private Paint pointPaint2;
    //测试点
    private int testPoint = 4;
    /**
     * Half-width in pixels of the square hit box around each corner when a drag starts near it.
     */
    private int triggerRadius = 100;

    //拖拽（true）、播放（false）
    private boolean istuozhuai=true;

    private Context context;

    /**
     * The source vertices for warping
     */
    private float[] src = new float[8];

    /**
     * Destination vertices for warping
     */
    private float[] dst = new float[8];
    /**
     * Caller-supplied starting corners; when set, dst becomes this same array, so drags write
     * straight into the caller's array.
     */
    private float[] dst2=null;

    /**
     * Finger position of the previous touch event, set on ACTION_DOWN and after every move; each
     * move's delta is taken from it.
     */
    float dtempX=0;
    float dtempY=0;

    /**
     * Stays true from ACTION_DOWN until a move of more than 1 px, so ACTION_UP can tell a tap from
     * a drag.
     */
    private boolean isClickScreen = false;
    /**
     * True while the markers are shown; only then can single corners be dragged, and the next tap
     * hides them.
     */
    private boolean isShowIcon = true;

    public SetPolyToPolyYJChange(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public SetPolyToPolyYJChange(Context context) {
        this(context, null);
        this.context = context;
    }

    public SetPolyToPolyYJChange(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    //设置偏移量
    public void setOffset(int i)
    {
        // Only stores the value and redraws; dst keeps its old corners until setTestPoint or
        // initBitmapAndMatrix uses the new offset.
        this.P_MX=i;
        invalidate();
    }

    public void setIstuozhuai(boolean b){
        this.istuozhuai=b;
        invalidate();
    }

    public void setHide(boolean b)
    {
        // Returns before touching pointPaint2 when there is no bitmap; alpha 0 keeps the markers
        // drawn but invisible, and 255 shows them.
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

    public boolean getHide()
    {
        if(mBitmap!=null && pointPaint2!=null && pointPaint2.getAlpha()==0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    /**
     * 重置（图标可见）
     */
    public void setReset() {
        isShowIcon = true;
        setHide(false);
        invalidate();
    }

    /**
     * Crops the top-left width/i by height/i region and scales it by i, so a 400x300 bitmap with i
     * = 2 yields a 400x300 image of its top-left quarter; setTestPoint then resets dst to the
     * default rectangle.
     */
    public void setViewScale(Bitmap mBitmap,int i)
    {
        Matrix matrix = new Matrix();
        matrix.postScale(i,i);
        this.mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth()/i, mBitmap.getHeight()/i, matrix, true);
        setTestPoint();
    }

    public void setsuofang02(Bitmap src, float f, float f1, float i, float j)
    {
        // Each factor below 0.2 is raised to 0.2 rather than rejected, so a 500x400 source with
        // 0.5 and 0.1 becomes 250x80.
        if(f<0.2)
        {
            f=0.2f;
        }

        if(f1<0.2)
        {
            f1=0.2f;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(f,f1,0,0);
        mBitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);

        // Replaces the warped quad with an axis-aligned rectangle of the new size whose top-left
        // is at (i, j).
        ReloadPoint2(i,j);
        invalidate();

    }

    /**
     * 设置初始的目标顶点坐标
     * @param dst2 目标顶点坐标
     */
    public void setDst(float[] dst2)
    {
        // Keeps a reference to the caller's array, not a copy; it takes effect at the next
        // initBitmapAndMatrix or setTestPoint.
        this.dst2 = new float[8];
        this.dst2 = dst2;
    }

    public float[] getDst() {
        return dst;
    }

    public Bitmap getViewBitmap()
    {
        // Renders mBitmap through the current perspective into a new bitmap sized to the mapped
        // bounds, without the on-screen position.
        return Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), mPolyMatrix, true);
    }

    public void setfanzhuan()
    {
        Matrix mt = new Matrix();
        // Scaling by -1 and then translating by the width maps each x to width - x, which mirrors
        // the image left to right into a same-size bitmap; src and dst stay, so the mirror fills
        // the same quad.
        mt.setScale(-1, 1);
        mt.postTranslate(mBitmap.getWidth(), 0);
        Bitmap dstbmp = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), mBitmap.getConfig());
        Canvas canvas = new Canvas(dstbmp);
        Paint paint = new Paint();
        canvas.drawBitmap(mBitmap, mt, paint);
        mBitmap=dstbmp;

        invalidate();
        postInvalidate();
    }

    public void setsuofang(Bitmap src, float f, int i, int j)
    {
        // Factors below 0.2 leave the bitmap unchanged; createBitmap drops the centre pivot's
        // shift, so a 400x400 source at 0.5 becomes 200x200 placed at (i, j).
        if(f<0.2)
        {
            return;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(f,f,src.getWidth()/2,src.getHeight()/2);
        mBitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);

        ReloadPoint2(i,j);
        invalidate();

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
        // Default target is a 300x225 rectangle at the top, shifted right by P_MX; with P_MX 640
        // its x runs from 640 to 940.
        tempDst[0] = 0+ P_MX;
        tempDst[1] = 0;
        tempDst[2] = 300 + P_MX;
        tempDst[3] = 0;
        tempDst[4] = 300 + P_MX;
        tempDst[5] = 225;
        tempDst[6] = 0+ P_MX;
        tempDst[7] = 225;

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
        pointPaint2.setStrokeCap(Paint.Cap.ROUND);
        pointPaint2.setAlpha(255);

        // 构造一个Matrix
        mPolyMatrix = new Matrix();
        mPolyMatrix.setPolyToPoly(src, 0, dst, 0, 4);

        invalidate();

        // 根据需要设置这个测试点
        setTestPoint();
    }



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

                float leftX = (float) dtempX - x;
                float leftY = (float) dtempY - y;

                // A movement of more than 1 px on either axis makes the gesture a drag, so
                // ACTION_UP will not toggle the markers.
                if (Math.abs(leftX) > 1 || Math.abs(leftY) > 1)
                    isClickScreen = false;

                boolean availableMove = false;
                if (isShowIcon) {
                    // 手指靠近某个顶点时，只移动该顶点
                    for (int i = 0; i < 8; i = i + 2) {
                        // Each hit box is a square of 2 x triggerRadius around a corner; the
                        // availableMove test lets only the first match, in top-left, top-right,
                        // bottom-right, bottom-left order, move.
                        if (Math.abs(x - (float) dst[i]) <= triggerRadius && Math.abs(y - (float) dst[i + 1]) <= triggerRadius && availableMove == false) {
                            // Subtracting 50 offsets the canvas.translate(50, 50) in onDraw, so
                            // the moved corner is drawn under the finger.
                            dst[i] = x - 50;
                            dst[i + 1] = y - 50;
                            availableMove = true;
                        }
                    }
                }


                // Also the only behaviour while the markers are hidden, since no corner is
                // hit-tested then.
                if (availableMove == false) {
                    //整体拖动
                    for (int i = 0; i < 8; i = i + 2) {
                        // leftX is the previous minus the current position, so subtracting it
                        // moves every corner with the finger. The reference point advances on
                        // every move.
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
                if(isClickScreen)
                {
                    Show_icon();
                }
                break;

        }

        return true;
    }

    private void Show_icon()
    {
        // While the markers are shown this hides them and disables corner dragging; the next tap
        // reverses both.
        setHide(isShowIcon);
        isShowIcon = !isShowIcon;

    }

    private void load_gongneng(int i)
    {
        // Maps a corner index to an action: 0 posts ClickMatrixLayerEntity(true) on the default
        // EventBus, 4 raises suofang by 0.1 and 6 mirrors the bitmap; 2 and any other value do
        // nothing.
        switch (i)
        {
            case 0:
                //返回
                EventBus.getDefault().post(new ClickMatrixLayerEntity(true));
                invalidate();
                break;
            case 2:

                break;
            case 4:
                //加大
                suofang=suofang+0.1f;
                break;
            case 6:
                //翻转
                setfanzhuan();
                break;

        }
    }

    float suofang=0.9f;

    public void resetPolyMatrix() {
        if (mBitmap == null) return;
        mPolyMatrix.reset();
        mPolyMatrix.setPolyToPoly(src, 0, dst, 0, 4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) return;
        // 抗锯齿
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        // Everything below is drawn 50 px right and down, and the touch handler subtracts that
        // offset when it places a corner.
        canvas.translate(50,50);

        // 画出位图
        canvas.drawBitmap(mBitmap, mPolyMatrix, null);
        // 根据src计算出变换后新的坐标参数
        float[] dstNew = new float[8];
        // Mapping src through the matrix gives the on-screen corners, which equal dst whenever
        // setPolyToPoly succeeded.
        mPolyMatrix.mapPoints(dstNew, src);

        Bitmap matrix_top_left;
        Bitmap matrix_top_right;
        Bitmap matrix_bottom_right;
        Bitmap matrix_bottom_left;

        if(istuozhuai)
        {
            matrix_top_left = BitmapFactory.decodeResource(getResources(), R.mipmap.matrix_top_left);
            matrix_top_right = BitmapFactory.decodeResource(getResources(), R.mipmap.matrix_top_right);
            matrix_bottom_right = BitmapFactory.decodeResource(getResources(), R.mipmap.matrix_bottom_right);
            matrix_bottom_left = BitmapFactory.decodeResource(getResources(), R.mipmap.matrix_bottom_left);
        }
        else
        {
            matrix_top_left = BitmapFactory.decodeResource(getResources(), R.mipmap.matrix_play_top_left);
            matrix_top_right = BitmapFactory.decodeResource(getResources(), R.mipmap.matrix_play_top_right);
            matrix_bottom_right = BitmapFactory.decodeResource(getResources(), R.mipmap.matrix_play_bottom_right);
            matrix_bottom_left = BitmapFactory.decodeResource(getResources(), R.mipmap.matrix_play_bottom_left);
        }


        // Each marker's top-left sits 25 px up and left of its corner, and pointPaint2's alpha
        // decides whether it shows.
        canvas.drawBitmap(matrix_top_left, dstNew[0] - 25, dstNew[1] - 25, pointPaint2);
        canvas.drawBitmap(matrix_top_right, dstNew[2] - 25, dstNew[3] - 25, pointPaint2);
        canvas.drawBitmap(matrix_bottom_right, dstNew[4] - 25, dstNew[5] - 25, pointPaint2);
        canvas.drawBitmap(matrix_bottom_left, dstNew[6] - 25, dstNew[7] - 25, pointPaint2);


    }

    /**
     *  根据需要设置的测试点，使之产生变形
     */
    public void setTestPoint() {
        // Discards drags and resets dst to the default 300x225 rectangle at P_MX, or to dst2 if
        // set; src is left as it was.
        if (mBitmap == null) return;
        testPoint = (testPoint > 4 || testPoint < 0) ? 4 : testPoint;

        int bitmapW = mBitmap.getWidth() / 2;
        int bitmapH = mBitmap.getHeight() / 2;

        float[] tempDst = new float[8];

        tempDst[0] = 0 + P_MX;
        tempDst[1] = 0;
        tempDst[2] = 300 + P_MX;
        tempDst[3] = 0;
        tempDst[4] = 300 + P_MX;
        tempDst[5] = 225;
        tempDst[6] = 0 + P_MX;
        tempDst[7] = 225;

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

    /**
     *  根据需要设置的测试点，使之产生变形
     * @param style 自定义样式
     */
    public void setChangeStyle(float[] style) {
        // Copies the caller's eight values, so later changes to that array do not move the quad;
        // takes effect at once, unlike setDst.
        if (mBitmap == null) return;
        if (style == null) return;

        testPoint = (testPoint > 4 || testPoint < 0) ? 4 : testPoint;
        dst= style.clone();
        resetPolyMatrix();
        invalidate();
    }

    /**
     * 重置拖拽图层位置
     * @param dx
     * @param dy
     */
    public void ReloadPoint2(float dx,float dy)
    {

        if(mBitmap==null)
        {
            return;
        }

        testPoint= (testPoint>4 || testPoint<0) ? 4 : testPoint;

        // src and dst both become the bitmap rectangle, with dst shifted by (dx, dy), so the
        // matrix is a plain translation; a 200x150 bitmap at (10, 20) gets corners (10,20),
        // (210,20), (210,170), (10,170).
        int bitmapW=mBitmap.getWidth();
        int bitmapH=mBitmap.getHeight();

        float[] tempSrc = new float[8];
        //初始位置（左上角、右上角、右下角、左下角）
        tempSrc[0] = 0;
        tempSrc[1] = 0;
        tempSrc[2] = bitmapW;
        tempSrc[3] = 0;
        tempSrc[4] = bitmapW;
        tempSrc[5] = bitmapH;
        tempSrc[6] = 0;
        tempSrc[7] = bitmapH;

        float[] tempDst = new float[8];
        tempDst[0] = 0+dx;
        tempDst[1] = 0+dy;
        tempDst[2] = bitmapW+dx;
        tempDst[3] = 0+dy;
        tempDst[4] = bitmapW+dx;
        tempDst[5] = bitmapH+dy;
        tempDst[6] = 0+dx;
        tempDst[7] = bitmapH+dy;

        dst=tempDst.clone();
        src=tempSrc.clone();

        resetPolyMatrix();
        invalidate();
    }

    public Bitmap resizeBitmap(Bitmap src) {
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(),
                src.getHeight(), mPolyMatrix, true);
    }

    /**
     * 放大或缩小bitmap，只是bitmap尺寸的放大，并不是图像内容的放大
     * @param src 原始图片
     * @param ww 目标宽度
     * @param wh 目标高度
     * @return 缩放后的图片
     */
    public Bitmap resizeBitmap(Bitmap src,int ww,int wh) {
        if( src == null ) {
            return  null ;
        }
        int width = src.getWidth();
        int height = src.getHeight();
        Matrix matrix = new  Matrix();
        // Each axis gets its own factor; resizing 400x200 to 100x100 uses 0.25 and 0.5.
        matrix.postScale(( float )ww /width,(( float )wh)/height);
        return  Bitmap.createBitmap(src,0, 0, width, height, matrix, true );
    }

    public Bitmap copyBitmap(Bitmap src)
    {
        if (src == null)
            return null;
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(),
                src.getHeight(), mPolyMatrix, true);
    }

    /**
     * 放大或缩小bitmap，只是bitmap尺寸的放大，并不是图像内容的放大
     * @param getResult 原始图片
     * @param scale 若要放大，则scale>1，若要缩小，则scale<1。
     * @return 返回放大或缩小期望scale倍的图片
     */
    public static Bitmap bitMapScale(Bitmap getResult,float scale){
        //  产生重新缩放大小的信息。
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale); // 长和宽放大缩小的比例
        Bitmap bmp = Bitmap.createBitmap(getResult, 0, 0, getResult.getWidth(), getResult.getHeight(), matrix, true);
        return bmp;
    }
}
