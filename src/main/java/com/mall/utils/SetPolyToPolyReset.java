/*
 * An image view that draws a bitmap warped by a four-corner perspective matrix built with
 * setPolyToPoly from the bitmap's corners (src) to a target quad (dst). Touch input either drags
 * the nearest corner or moves the whole quad, and a tap toggles the corner handles. The public
 * setters reshape, flip or rescale the bitmap and rebuild src and dst, then call resetPolyMatrix
 * and invalidate so that onDraw, which reads only mPolyMatrix, shows the change.
 * initBitmapAndMatrix creates the paint and matrix that the other methods use, so it must run
 * first.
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

import com.blankj.utilcode.util.ScreenUtils;
import com.mall.ai.R;
import com.mall.model.ClickMatrixLayerEntity;

import org.greenrobot.eventbus.EventBus;

public class SetPolyToPolyReset extends AppCompatImageView {

    private Context context;
    private Bitmap mBitmap;
    private Matrix mPolyMatrix;
    /**
     * Read once when the view is built; P_MX defaults to a third of it (1080 px gives 360) and is
     * the left offset of the default quads.
     */
    private int width = ScreenUtils.getScreenWidth();
    private int P_MX = width / 3;

    private int testPoint = 4;
    /**
     * A corner is grabbed when the finger is within 100 px of it on both axes, so the hit area is
     * a square rather than a circle.
     */
    private int triggerRadius = 100;//触点的大小
    private Paint pointPaint2;
    /**
     * Alpha from 0 to 255 for the warped bitmap only; the handles use pointPaint2.
     */
    private int touming = 255;
    /**
     * Chooses which of the two handle icon sets onDraw decodes.
     */
    private boolean istuozhuai = true;
    /**
     * Set on down and cleared once a move strays more than 1 px, so on up it still being true
     * means the gesture was a tap.
     */
    private boolean isClickScreen = false;
    /**
     * While true, moves may grab a corner; Show_icon flips it together with handle visibility.
     */
    private boolean isShowIcon = true;
    /**
     * Returned from onTouchEvent; false on ACTION_DOWN means the view does not take the gesture,
     * so it gets no further move or up events.
     */
    private boolean isplay = true;
    private boolean ishide = false;

    /**
     * Pairs of x, y in the order top-left, top-right, bottom-right, bottom-left; dst uses the same
     * order.
     */
    private float[] src = new float[8];//矩阵的8个点
    private float[] dst = new float[8];//变形后的8个点
    /**
     * When set, initBitmapAndMatrix and setTestPoint use this array as dst itself rather than a
     * copy, so dragging also changes it.
     */
    private float[] dst2 = null;//变形后的点

    public SetPolyToPolyReset(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
    public SetPolyToPolyReset(Context context) {
        this(context, null);
        this.context = context;
    }
    public SetPolyToPolyReset(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }
    //设置框偏移多少
    public void setOffset(int x) {
        P_MX = x;
        invalidate();
    }
    //设置图片的透明度
    public void setViewTouming(int num) {
        touming = num;
        invalidate();
    }

    //重置为显示变形点、可触摸的状态
    public void setReset() {
        isShowIcon = true;
        setHide(false);
        setIsPlay(true);
        invalidate();
    }
    public void setIsPlay(boolean mPlay) {
        isplay = mPlay;
        invalidate();
    }
    public void setIstuozhuai(boolean i) {
        istuozhuai = i;
        invalidate();
    }
    //隐藏或显示变形点
    public void setHide(boolean b) {
        // Returns early because pointPaint2 only exists after initBitmapAndMatrix; hiding sets the
        // handle alpha to 0, so handles are still drawn, just invisibly.
        if (mBitmap == null) return;
        ishide = b;
        if (b) {
            pointPaint2.setAlpha(0);
        } else {
            pointPaint2.setAlpha(255);
        }
        invalidate();
    }
    public boolean getHide() {
        return ishide;
    }

    /**
     * 设置缩放
     */
    public void setViewScale(Bitmap bitmap,int sx) {

        Matrix matrix = new Matrix();
        matrix.postScale(sx,sx);//长和宽同时放大sx倍
        // Crops the top-left 1/sx of the source and enlarges it sx times, so an 800x600 image with
        // sx 2 keeps its 400x300 corner, shown at 800x600; sx must be at least 1.
        mBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth() / sx, bitmap.getHeight() / sx, matrix, true);
        setTestPoint();
    }

    public void setDst(float[] listDst) {
        dst2 = new float[8];
        // Keeps the caller's array itself, so later edits on either side are shared; it only takes
        // effect at the next initBitmapAndMatrix or setTestPoint.
        dst2 = listDst;
    }
    public float[] getDst() {
        // Returns the live array; changing it moves the corners once resetPolyMatrix runs.
        return dst;
    }
    //得到修改后的图片
    public Bitmap getViewBitmap() {
        // createBitmap fits its output to the transformed bounds, so the quad's position is
        // dropped and the result is the size of the quad's bounding box.
        return Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), mPolyMatrix, true);
    }
    //水平翻转图片
    public void setfanzhuan() {
        Matrix mirrorMatrix = new Matrix();
        mirrorMatrix.setScale(-1, 1); // 水平翻转
        // setScale maps x to -x and the translation adds the width, so x becomes width - x; with
        // width 400, x 100 lands at 300.
        mirrorMatrix.postTranslate(mBitmap.getWidth(), 0);
        Bitmap res = Bitmap.createBitmap(mBitmap.getWidth(),mBitmap.getHeight(),mBitmap.getConfig());
        Canvas mcanvas=new Canvas(res);
                             //抗锯齿
        PaintFlagsDrawFilter filter=new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
        mcanvas.setDrawFilter(filter);
        Paint p = new Paint();
        mcanvas.drawBitmap(mBitmap,mirrorMatrix,p);
        // src and dst are left as they are, so the mirrored image fills the same quad.
        mBitmap = res;
        invalidate();
        postInvalidate();
    }


    /**
     * Last touch position, updated on down and after every move.
     */
    float dtempX = 0, dtempY = 0;
    float suofang = 0.9f;
    public void setsuofang(Bitmap bmp, float f) {

        // Factors below 0.2 leave everything unchanged, whereas setsuofang02 clamps them up to
        // 0.2.
        if (f < 0.2) return;

        Matrix matrix = new Matrix();
        // Height only, about the centre: a 400x300 bitmap with f 0.5 becomes 400x150.
        matrix.postScale(1,f,bmp.getWidth()/2,bmp.getHeight()/2);//只在纵向按f缩放
        mBitmap = Bitmap.createBitmap(bmp,0,0,bmp.getWidth(),bmp.getHeight(),matrix,true);
        // Makes dst2 refer to the current dst; ReloadPoint then gives dst a new array, so any warp
        // and position are dropped and the bitmap is shown at its own size from the origin.
        setDst(getDst());
        ReloadPoint();
        invalidate();
    }
    public void setsuofang02(Bitmap bmp, float xiishu,float y,float X,float Y) {
        if(xiishu<0.2){
            xiishu=0.2f;
        }
        if(y<0.2){
            y=0.2f;
        }
        Matrix matrix = new Matrix();
        // Scales from the origin with each factor at least 0.2: 400x300 with 0.5 and 2 becomes
        // 200x600, then ReloadPoint2 places it unwarped at (X, Y).
        matrix.postScale(xiishu, y, 0, 0);
        mBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        ReloadPoint2(X,Y);
        invalidate();
    }

    public void initBitmapAndMatrix(Bitmap bmp) {
        if (bmp == null) return;
        mBitmap = bmp;
        float w = mBitmap.getWidth();
        float h = mBitmap.getHeight();
        float[] fs = new float[]{
                0, 0,
                w, 0,
                w, h,
                0, h};
        src = fs.clone();
        float offset_x = P_MX;
        // A fixed 450x600 quad whatever the bitmap size; without dst2, setTestPoint at the end of
        // this method replaces it with its own quad.
        float[] bg_fs = new float[]{
                0 + offset_x, 0,
                450 + offset_x, 0,
                450 + offset_x, 600,
                0 + offset_x, 600};


        if (dst2 == null) {
            dst = bg_fs.clone();
        } else {
            // Shares dst2 instead of cloning it.
            dst = dst2;
        }
        pointPaint2 = new Paint();
        pointPaint2.setAntiAlias(true);
        pointPaint2.setStrokeWidth(40);
        pointPaint2.setColor(Color.parseColor("#FFB300"));
        pointPaint2.setStrokeCap(Paint.Cap.ROUND);
        mPolyMatrix = new Matrix();
        // With four point pairs the mapping is a full perspective transform that sends each src
        // corner to the dst corner at the same index.
        mPolyMatrix.setPolyToPoly(src, 0, dst, 0, 4);
        invalidate();
        setTestPoint();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float eventX = event.getX();
        float eventY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isClickScreen = true;
                dtempX = event.getX();
                dtempY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:

                // Movement over 1 px on either axis turns a tap into a drag.
                if (Math.abs(dtempX - eventX) > 1 || Math.abs(dtempY - eventY) > 1) {
                    isClickScreen = false;
                }

                // Previous minus current, so subtracting moves the quad with the finger: from
                // (100,100) to (110,105), dx is -10 and dy is -5, and each corner gains 10 and 5.
                float dx = dtempX - eventX;
                float dy = dtempY - eventY;
                boolean flag = false;
                if (isShowIcon) {
                    // Corners are checked top-left, top-right, bottom-right, bottom-left; the
                    // first one in range snaps to the finger and the rest stay put.
                    for (int i = 0; i < 8; i = i + 2) {
                        if (Math.abs(eventX - dst[i]) <= triggerRadius
                                && Math.abs(eventY - dst[i + 1]) <= triggerRadius) {
                            flag = true;
                            dst[i] = eventX;
                            dst[i + 1] = eventY;
                            break;
                        }
                    }

                }
                //没有拖动变形点时整体平移
                if (!flag) {
                    // dtempX/dtempY follow every move, so each translation is measured from the
                    // previous event position.
                    for (int i = 0; i < 8; i = i + 2) {//做平移
                        dst[i] -= dx;
                        dst[i + 1] -= dy;
                    }
                }
                dtempX = eventX;
                dtempY = eventY;
                resetPolyMatrix();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (isClickScreen) {
                    Show_icon();
                }
                break;
        }
        return isplay;
    }

    // 点击屏幕时切换变形点的显示
    private void Show_icon() {
        //是否显示变形点
        setHide(isShowIcon);
        isShowIcon = !isShowIcon;
    }

    // 加载功能
    private void load_gongneng(int num) {
        // Maps an even index to an action: 0 posts a ClickMatrixLayerEntity(true) on the default
        // EventBus, 4 raises suofang by 0.1, 6 mirrors the bitmap; 2 and any other value do
        // nothing.
        switch (num) {
            case 0:
                EventBus.getDefault().post(new ClickMatrixLayerEntity(true));
                invalidate();
                break;
            case 2:
                break;
            case 4:
                suofang += 0.1f;
                break;
            case 6:
                setfanzhuan();
                break;
        }
    }

    public void resetPolyMatrix() {
        if (mBitmap == null) return;
        // Must run after any change to src or dst, because onDraw reads only the matrix; it needs
        // the matrix created by initBitmapAndMatrix.
        mPolyMatrix.reset();
        mPolyMatrix.setPolyToPoly(src, 0, dst, 0, 4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) return;
        PaintFlagsDrawFilter  mFilter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.setDrawFilter(mFilter);
        // Shifts the bitmap and handles 50 px right and down from their dst coordinates.
        canvas.translate(50,50);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);//描边
        paint.setAlpha(touming);//图片的透明度
        canvas.drawBitmap(mBitmap, mPolyMatrix, paint);
        //映射
        float[] f = new float[8];
        // Mapping the src corners gives where they land on screen, which places the handles.
        mPolyMatrix.mapPoints(f, src);

        //变形点的图片
        Bitmap b1, b2, b3, b4;
        if (istuozhuai) {
            // The four handle icons are decoded again on every draw.
            b1 = BitmapFactory.decodeResource(getResources(), R.mipmap.matrix_top_left);
            b2 = BitmapFactory.decodeResource(getResources(), R.mipmap.matrix_top_right);
            b3 = BitmapFactory.decodeResource(getResources(), R.mipmap.matrix_bottom_right);
            b4 = BitmapFactory.decodeResource(getResources(), R.mipmap.matrix_bottom_left);
        } else {
            b1 = BitmapFactory.decodeResource(getResources(), R.mipmap.matrix_play_top_left);
            b2 = BitmapFactory.decodeResource(getResources(), R.mipmap.matrix_play_top_right);
            b3 = BitmapFactory.decodeResource(getResources(), R.mipmap.matrix_play_bottom_right);
            b4 = BitmapFactory.decodeResource(getResources(), R.mipmap.matrix_play_bottom_left);
        }


        // Top icons are set back 10 px and bottom icons 5 px, so each icon's corner sits near its
        // quad corner.
        canvas.drawBitmap(b1, f[0] - 10, f[1] - 10, pointPaint2);
        canvas.drawBitmap(b2, f[2] - 10, f[3] - 10, pointPaint2);
        canvas.drawBitmap(b3, f[4] - 5, f[5] - 5, pointPaint2);
        canvas.drawBitmap(b4, f[6] - 5, f[7] - 5, pointPaint2);
    }

    public void setTestPoint() {
        if (mBitmap == null) return;
        testPoint = (testPoint > 4 || testPoint < 0) ? 4 : testPoint;
        int w2 = mBitmap.getWidth() / 2;
        int h2 = mBitmap.getHeight() / 2;
        float[] mDst;

        float offset_x = P_MX;
        //设置控制点的坐标值
        float[] fs = new float[]{
                0 + offset_x, 0,
                w2 + offset_x, 0,
                w2 + offset_x, h2,
                0 + offset_x, h2};

        if (dst2 == null) {
            mDst = fs.clone();
            dst = mDst;
        } else {
            dst = dst2;
        }
        resetPolyMatrix();
        invalidate();
    }

    public void setChangeStyle(float[] mDst) {
        if (mBitmap == null) return;
        if (mDst==null)return;
        testPoint = (testPoint > 4 || testPoint < 0) ? 4 : testPoint;
        // Cloned so that drags do not change the caller's array; a null array or missing bitmap
        // leaves dst unchanged.
        dst = mDst.clone();
        resetPolyMatrix();
        invalidate();
    }
    //把控制点重置为图片原始尺寸
    public void ReloadPoint() {
        if (mBitmap == null) return;
        testPoint = (testPoint > 4 || testPoint < 0) ? 4 : testPoint;
        int w = mBitmap.getWidth();
        int h = mBitmap.getHeight();
        //设置控制点的坐标值
        float[] newFs = new float[8];
        newFs[0] = 0;
        newFs[1] = 0;
        newFs[2] = w;
        newFs[3] = 0;
        newFs[4] = w;
        newFs[5] = h;
        newFs[6] = 0;
        newFs[7] = h;
        // src and dst are the same rectangle, which gives an identity matrix; separate clones keep
        // drags on dst from moving src.
        dst = newFs.clone();
        float[] src2 = new float[8];
        src2[0] = 0;
        src2[1] = 0;
        src2[2] = w;
        src2[3] = 0;
        src2[4] = w;
        src2[5] = h;
        src2[6] = 0;
        src2[7] = h;
        src = src2.clone();
        resetPolyMatrix();
        invalidate();
    }
    //把控制点重置为图片原始尺寸并按给定偏移放置
    public void ReloadPoint2(float offset_x,float offset_y) {
        if (mBitmap == null) return;
        testPoint = (testPoint > 4 || testPoint < 0) ? 4 : testPoint;

        int w = mBitmap.getWidth();
        int h = mBitmap.getHeight();

        float[] s=new float[8];
        s[0] = 0;
        s[1] = 0;
        s[2] = w;
        s[3] = 0;
        s[4] = w;
        s[5] = h;
        s[6] = 0;
        s[7] = h;

        float[] d=new float[8];
        d[0] = offset_x;
        d[1] = offset_y;
        d[2] = w+offset_x;
        d[3] = offset_y;
        d[4] = w+offset_x;
        d[5] = h+offset_y;
        d[6] = offset_x;
        d[7] = h+offset_y;

        // Pure translation: a 200x100 bitmap at (30,40) gets corners (30,40), (230,40), (230,140),
        // (30,140).
        dst = d.clone();
        src = s.clone();

        resetPolyMatrix();
        invalidate();
    }





    /**
     * 按当前变形矩阵生成位图
     */
    public Bitmap resizeBitmap(Bitmap bitmap) {
        // Applies the matrix built from mBitmap's corners, so a bitmap of another size is warped
        // by the same mapping rather than stretched to the quad; there is no null check.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mPolyMatrix, true);
    }

    /**
     * 调整大小
     *
     * @param bitmap    原位图
     * @param newWidth  新的宽度
     * @param newHeight 新的高度
     * @return 调整后的位图
     */
    public Bitmap resizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        if (bitmap == null) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Matrix matrix = new Matrix();
        // Separate factors per axis: 400x200 to 200x100 gives 0.5 on both.
        float scaleX = ((float) newWidth) / width;
        float scaleY = ((float) newHeight) / height;

        matrix.postScale(scaleX, scaleY);

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * 按当前变形矩阵生成一个新位图。
     *
     * @param bitmap 原位图
     * @return 变形后的位图
     */
    public Bitmap copyBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Same result as resizeBitmap(Bitmap), but returns null for a null input.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mPolyMatrix, true);
    }

    /**
     * 根据比例缩放图片
     *
     * @param origin 原图
     * @param ratio  比例
     * @return 新的bitmap
     */
    public static Bitmap bitMapScale(Bitmap origin, float ratio) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        // Uniform scale: ratio 0.5 turns 400x300 into 200x150.
        matrix.postScale(ratio, ratio);
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }
}
