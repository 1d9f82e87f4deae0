/*
 * Displays a bitmap warped onto a four-corner quad that the user can reshape or move by touch, and
 * exposes the corner positions through getDst. initBitmapAndMatrix must run before the other
 * methods have any effect: it stores the bitmap, sets src to its corners, builds the paint and
 * matrix, and setTestPoint then places dst at a default rectangle or at a quad given earlier
 * through setDst. Touch moves change dst, resetPolyMatrix rebuilds mPolyMatrix from src and dst,
 * and onDraw draws the bitmap through it with an icon at each corner. A tap toggles the icons, and
 * while they are hidden a drag only translates the whole quad.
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

import java.io.Serializable;

public class SetPolyToPolyDevise extends View implements Serializable {
    private Context context;
    private Bitmap mBitmap;
    private Matrix mPolyMatrix;
    private Paint pointPaint2;
    private int height= App.ScreenHeight;
    /**
     * A margin of one sixth of the screen height, fixed at construction; a 1920 px screen gives
     * 320, so the default quad starts at (320, 320).
     */
    private int P_MX=height/6;
    private int testPoint = 4;
    /**
     * Half-width in pixels of the square hit box around each corner.
     */
    private  int  triggerRadius=100;
    private boolean isplay = true;
    private int playStyle=1;
    /**
     * Set on ACTION_DOWN and cleared once a move passes 1 px on either axis; ACTION_UP toggles the
     * icons only while it is still set.
     */
    private boolean isClickScreen=false;
  /**
   * While false, the icons are hidden and corner dragging is off; the tap toggle and setReset
   * change it.
   */
  private boolean isShowIcon=true;

    public void setIsPlay(boolean flag){
        isplay=flag;
        invalidate();
    }
    //恢复显示端点并开启触摸响应
    public void setReset(){
        this.isShowIcon=true;
        setHide(false);
        setIsPlay(true);
        invalidate();
    }
    public void setPlayStyle(int type){
        //1 四角使用同一图标，其他值四角各用各自图标
        playStyle=type;
        invalidate();
    }

    /**
     * Shows or hides the corner icons through the alpha of pointPaint2, so it does nothing before
     * initBitmapAndMatrix creates that paint.
     */
    public void setHide(boolean flag){
        if (mBitmap == null) {
            return;
        }
        if (flag){
            pointPaint2.setAlpha(0);
        }else{
            pointPaint2.setAlpha(255);
        }
        invalidate();
    }

    public SetPolyToPolyDevise(Context context) {
        this(context,null);
        this.context = context;
    }

    public SetPolyToPolyDevise(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        this.context = context;

    }

    public SetPolyToPolyDevise(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
    /**
     * The array is kept by reference and later becomes dst itself, so drags write into the
     * caller's array; it takes effect on the next initBitmapAndMatrix or setTestPoint call.
     */
    public void setDst(float[] dst){
       this.dst2 = new float[8];
       this.dst2 = dst;
    }

    private float[] src = new float[8];
    private float[] dst = new float[8];
    private float[] dst2 = null;
    /**
     * Returns the live array of four x,y corner pairs; changes made by a caller are used by the
     * next matrix rebuild.
     */
    public float[] getDst(){
        return dst;
    }
    public Bitmap getBitmap(){
        return mBitmap;
    }
    public void initBitmapAndMatrix(Bitmap bitmap) {
        if(bitmap==null) {
            return;
        }
        mBitmap = bitmap;
        int widthBmp=mBitmap.getWidth();
        int height=mBitmap.getHeight();
        //x0 y0  x1 y1  x2 y2  x3 y3   图片原始点坐标
        float src[] = new float[]{
                0, 0,widthBmp,0 ,widthBmp, height,0,height,
        };
        // setTestPoint replaces this default straight away, sizing the rectangle from the bitmap
        // instead.
        float dst[] = new float[]{
                P_MX, P_MX, 450+P_MX, P_MX,450+P_MX,  600+P_MX, P_MX,  600+P_MX
        };
        this.src = src.clone();
        if (dst2 == null){
            this.dst = dst.clone();
        }else {
            this.dst = dst2;
        }




        pointPaint2 = new Paint();
        pointPaint2.setAntiAlias(true);
        pointPaint2.setStrokeWidth(40);
        pointPaint2.setColor(Color.parseColor("#FFB300"));
        pointPaint2.setStrokeCap(Paint.Cap.ROUND);


        mPolyMatrix = new Matrix();
        mPolyMatrix.setPolyToPoly(this.src, 0, this.dst, 0, 4);
        invalidate();
        setTestPoint();
    }

    float dtempX =0;
    float dtempY =0;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //触点触发范围为半径 triggerRadius
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                //点击事件的开始
                isClickScreen = true;
                dtempX = event.getX();
                dtempY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float distX = dtempX - x;
                float distY = dtempY - y;
                //如果一点移动幅度太大，不算点击事件
                if (Math.abs(distX) > 1 || Math.abs(distY) > 1) {
                    isClickScreen = false;

                }


                //拖动四个端点
                boolean isFour=false;
                // Corner dragging has priority: the first corner in array order whose hit box
                // holds the touch snaps to the finger, and no other corner moves in that event.
                if(isShowIcon){
                    for (int i = 0; i < 8; i += 2) {
                        if (Math.abs(x - dst[i]) <= triggerRadius && Math.abs(y - dst[i + 1]) <= triggerRadius) {
                            dst[i] = x;
                            dst[i + 1] = y;
                            isFour=true;
                            break;
                        }
                    }
                }

                //平移
                if(isFour==false){
                    // With no corner hit, every corner shifts by the finger's movement since the
                    // previous event. Example: a move from (500, 400) to (510, 395) gives
                    // distX=-10 and distY=5, so each x grows by 10 and each y shrinks by 5.
                    int count = 0;
                    while (count < 8) {
                        dst[count] -= distX;
                        count++;
                        dst[count] -= distY;
                        ++count;
                    }
                }
                // The reference point advances on every move, so distX and distY are measured
                // from the previous event position.
                dtempX = x;
                dtempY = y;
                resetPolyMatrix();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                //点击后抬起切换端点显示
                if (isClickScreen) {
                    Show_icon();
                }
                break;
        }
        // Returning false on ACTION_DOWN, as after setIsPlay(false), means Android sends no
        // further events of that gesture here, so the view stops reacting to touch.
        return isplay;//开启响应区域
    }
    //隐藏显示icon
    private void Show_icon(){
        // The flag is passed before it flips: visible icons get alpha 0 and isShowIcon becomes
        // false, and the next tap reverses both.
        setHide(isShowIcon);
        isShowIcon=!isShowIcon;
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
        // With a null paint the bitmap is drawn at full opacity; only the icons use pointPaint2.
        canvas.drawBitmap(mBitmap, mPolyMatrix,  null);
        float[] distDstPoint = new float[8];
        // Mapping src through the matrix gives the on-screen corners where the icons are placed.
        mPolyMatrix.mapPoints(distDstPoint , src);

        Bitmap  leftTopBitmap,  rightTopBitmap,    rightBottomBitmap,   leftBottomBitmap ;
        // The icon bitmaps are decoded from resources on each draw; style 1 uses one image for all
        // four corners.
        if(playStyle==1){
            leftTopBitmap  = BitmapFactory.decodeResource(getResources(), R.mipmap.matrix_yuan);
            rightTopBitmap = leftTopBitmap;
            rightBottomBitmap = leftTopBitmap;
            leftBottomBitmap = leftTopBitmap;
        }else {
             leftTopBitmap  = BitmapFactory.decodeResource(getResources(), R.mipmap.matrix_top_left);
             rightTopBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.matrix_top_right);
             rightBottomBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.matrix_bottom_right);
             leftBottomBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.matrix_bottom_left);
        }


        //绘制icon
        canvas.drawBitmap(leftTopBitmap, distDstPoint[0]-20, distDstPoint[1]-20,  pointPaint2);
        canvas.drawBitmap(rightTopBitmap, distDstPoint[2]-20, distDstPoint[3]-20,  pointPaint2);
        canvas.drawBitmap(rightBottomBitmap, distDstPoint[4]-20, distDstPoint[5]-20,  pointPaint2);
        canvas.drawBitmap(leftBottomBitmap, distDstPoint[6]-20, distDstPoint[7]-20,  pointPaint2);

    }

    public void setTestPoint() {
        if (mBitmap == null) {
            return;
        }

        // Example: 5 or -1 becomes 4; values 0 to 4 stay as they are.
        this.testPoint = this.testPoint >4 || this.testPoint<0 ? 4 : this.testPoint;
        // The default quad is half the bitmap's size: an 800 by 1000 bitmap with P_MX 320 gives
        // corners (320,320), (720,320), (720,820) and (320,820).
        int width = mBitmap.getWidth()/2;
        int height = mBitmap.getHeight()/2;

        //x0 y0  x1 y1  x2 y2  x3 y3
        float dst1[] = new float[]{
                P_MX, 0+P_MX, width+P_MX, 0+P_MX, width+P_MX,  height+P_MX, P_MX,  height+P_MX
        };

        if (dst2 == null){
            this.dst = dst1.clone();
        }else {
            this.dst = dst2;
        }
        resetPolyMatrix();
        invalidate();
    }

    /**
     * Replaces the quad with a copy of the given array, so later drags leave the caller's array
     * alone; nothing happens before a bitmap is set or for null. The matrix uses its first eight
     * values as four x,y pairs.
     */
    public void setChangeStyle(float[] dst1){
        if (mBitmap == null) {
            return;
        }
        if(dst1==null){
            return;
        }


        this.testPoint = this.testPoint >4 || this.testPoint<0 ? 4 : this.testPoint;
        this.dst = dst1.clone();
        resetPolyMatrix();
        invalidate();
    }
}
