/*
 * Drawing surface that records finger strokes as DrawPath entries, each with its own Paint, and
 * replays them in order in onDraw. A touch-down starts a new path, moves extend it, and touch-up
 * swaps in a fresh Paint so that later width or eraser changes leave finished strokes alone. undo
 * and reundo move whole strokes between the drawn list and a redo stack, and a new stroke clears
 * that stack. Each touch event is also passed on to an optional listener.
 */
package com.mall.ai.AI;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 涂鸦控件
 */
public class GraffitiView extends View {
    /**
     * 涂鸦画笔
     */
    private Paint paint;
    /**
     * 路径
     */
    private Path path;
    /**
     * 按下的点(x,y)和临时点(x,y)
     */
    private float downX, downY, tempX, tempY;
    // 橡皮模式
    private boolean is_eraser = false;


    /**
     * 触摸点画笔
     */
    private Paint touchPaint;
    /**
     * 触摸点画笔宽度
     */
    private int touchWidth = 4;
    //画笔宽度
    private int paintWidth = 50;
    /**
     * 画笔路径(实现撤销前进)
     */
    private List<DrawPath> drawPathList;
    /**
     * 已撤销的画笔路径(用于恢复)
     */
    private List<DrawPath> savePathList;



    /**
     * 使用自定义属性必须重写的构造函数
     */
    public GraffitiView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Renders in a software layer so that DST_OUT eraser strokes clear the earlier strokes'
        // pixels in this view's own buffer.
        super(context, attrs, defStyleAttr);
        // 关闭硬件加速
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        drawPathList = new ArrayList<>();
        savePathList = new ArrayList<>();
        initPaint();
    }
    /**
     * The shorter constructors chain down to the three-argument one, so the lists and paints are
     * set up however the view is created.
     */
    public GraffitiView(Context context) {
        this(context, null);
    }

    public GraffitiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * 设置画笔属性
     */
    private void initPaint() {
        // A new Paint is created on every call, so paints already attached to stored strokes are
        // never changed by later width or mode settings; touchPaint is built only once.
        paint = new Paint();
        paint.setAntiAlias(true); // 抗锯齿
        paint.setStrokeWidth(paintWidth); // 设置笔画宽度
        paint.setStyle(Paint.Style.STROKE); // 设置绘制风格
        paint.setStrokeJoin(Paint.Join.ROUND); // 设置样式
        paint.setStrokeCap(Paint.Cap.ROUND); // 设置样式
        //模糊边缘
        BlurMaskFilter blur = new BlurMaskFilter(5, BlurMaskFilter.Blur.INNER);
        paint.setMaskFilter(blur);
        paint.setColor(Color.BLACK); // 设置涂鸦笔颜色
        // In eraser mode, DST_OUT removes what earlier strokes drew wherever this stroke passes;
        // otherwise the paint draws black normally.
        paint.setXfermode(is_eraser ? new PorterDuffXfermode(PorterDuff.Mode.DST_OUT) : null); // 橡皮模式

        if (touchPaint == null) {
            // 这里才是手指滑动的东西
            touchPaint = new Paint();
            touchPaint.setAntiAlias(true);
            touchPaint.setDither(true);
            touchPaint.setStyle(Paint.Style.STROKE);
            touchPaint.setColor(Color.WHITE);
            touchPaint.setStrokeWidth(touchWidth);
        }
    }

    /**
     * 重写onDraw,用于绘制自己需要的图形
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Anti-aliasing and bitmap filtering are enforced on the canvas for every stroke drawn
        // below.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
        //绘制还原拿到的线路
        if (drawPathList != null && !drawPathList.isEmpty()) {
            // Strokes are replayed oldest first, so an eraser stroke removes only strokes made
            // before it. The white ring is drawn last, at the latest touch point: with paintWidth
            // 50 and touchWidth 4, its radius is 25 - 2 = 23, which puts the ring's outer edge on
            // the stroke's edge.
            for (DrawPath drawPath : drawPathList) {
                if (drawPath.path != null) {
                    canvas.drawPath(drawPath.path, drawPath.paint);
                }
            }
        }
        // 后绘制触摸点-----------在最顶层
        canvas.drawCircle(tempX, tempY, paintWidth/2 - touchWidth / 2, touchPaint);
    }

    /**
     * 重写onTouchEvent,用于响应屏幕触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction() is compared unmasked, so only plain single-pointer down, move and up events
        // get handled.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Each touch-down starts a new stroke that shares the current Paint object, and
                // the stroke is recorded immediately.
                path = new Path();
                path.moveTo(downX, downY);
                DrawPath drawPath = new DrawPath();
                drawPath.paint = paint;
                drawPath.path = path;
                drawPathList.add(drawPath);
                // Starting a new stroke discards the redo history, so reundo cannot bring back
                // strokes after new drawing.
                savePathList.clear();
                invalidate();
                tempX = downX;
                tempY = downY;
                break;

            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                // Uses the previous point as the control point and the new point as the end point,
                // smoothing the line between touch samples. This relies on the path created at
                // touch-down.
                path.quadTo(tempX, tempY, moveX, moveY);
                invalidate();
                tempX = moveX;
                tempY = moveY;
                break;

            case MotionEvent.ACTION_UP:
                // Swaps in a fresh Paint so the stroke just finished keeps its width and mode when
                // the seek bar or eraser toggle changes next.
                initPaint();
                invalidate();
                break;
        }
        if (onTouchListener != null) {
            onTouchListener.onTouch(event);
        }
        // Returning true claims the whole gesture, so move and up events keep arriving after the
        // down event.
        return true;
    }

    /**
     * 撤销后退
     */
    public void undo() {
        // Moves the newest stroke onto the redo stack; with no strokes it does nothing.
        if (drawPathList == null || drawPathList.size() < 1) {
            return;
        }
        savePathList.add(drawPathList.get(drawPathList.size() - 1));
        drawPathList.remove(drawPathList.size() - 1);
        invalidate();
    }


    /**
     * 恢复前进
     */
    public void reundo() {
        // Restores the stroke undone most recently, last in first out; an empty redo stack makes
        // this a no-op.
        if (savePathList == null || savePathList.isEmpty()) {
            return;
        }
        drawPathList.add(savePathList.get(savePathList.size() - 1));
        savePathList.remove(savePathList.size() - 1);
        invalidate();
    }

    public void resetPaintWidth(int width){
        // Changes only the current Paint; after a touch-up that Paint belongs to no finished
        // stroke, so only the next stroke gets the new width.
        paintWidth = width;
        paint.setStrokeWidth(paintWidth); // 设置笔画宽度
        invalidate();
    }

    public void open_eraser(boolean is_eraser){
        // The new Paint reflects the mode at once, so the next stroke draws or erases accordingly.
        this.is_eraser=is_eraser;
        initPaint();
        invalidate();
    }
    /**
     * Returns the live list, not a copy, so callers see and share later changes.
     */
    public List<DrawPath> getPathList() {
        return drawPathList;
    }

    public void recoverPaintColor(){
        // Every stored stroke's Paint is set back to black, including eraser strokes.
        if(drawPathList.size()>0){
            for(DrawPath dp:drawPathList){
                dp.paint.setColor(Color.BLACK); // 设置涂鸦笔颜色
            }
        }
        invalidate();
    }

    public void resetView(){
        // Clears both the strokes and the redo history and resets the Paint, leaving a blank board
        // for a new image.
        drawPathList.clear();
        savePathList.clear();
        initPaint();
        invalidate();
    }
    //********Touch事件 *******************************
    private OnTouchListener onTouchListener;
    public interface OnTouchListener{
        void onTouch(MotionEvent event);
    }
    /**
     * This setter takes the view's own OnTouchListener interface, which receives raw MotionEvents
     * after onTouchEvent has handled them.
     */
    public void setOnTouchListener(OnTouchListener onTouchListener){
        this.onTouchListener=onTouchListener;
    }
}
