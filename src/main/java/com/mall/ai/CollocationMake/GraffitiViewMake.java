/*
 * Draws an overlay bitmap and lets the finger erase it. Each stroke is a Path drawn with a DST_OUT
 * paint, which clears the bitmap pixels it covers so whatever lies beneath the view shows through.
 * onTouchEvent builds the current stroke in drawPathList and then notifies the registered listener
 * of each event. undo and reundo move strokes between drawPathList and savePathList, and a red
 * ring marks the last touch point and can be hidden before snapshots.
 */
package com.mall.ai.CollocationMake;

import android.content.Context;
import android.graphics.Bitmap;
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

public class GraffitiViewMake extends View {
    private Paint paint, touchPaint;
    private Path path;
    private Bitmap mBitmap = null;

    private int touming = 255;
    private int touchWidth = 4;
    private int paintWidth = 50;

    private OnTouchListener onTouchListener;
    /**
     * Strokes removed by undo, newest last.
     */
    private List<DrawPath> savePathList;

    private float downX, downY, tempX, tempY;

    private List<DrawPath> drawPathList;

    public GraffitiViewMake(Context context) {
        this(context, null);
    }

    public GraffitiViewMake(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GraffitiViewMake(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A software layer gives the view its own offscreen pixels for the BlurMaskFilter and
        // DST_OUT to act on, so erasing clears the overlay bitmap and not the content behind the
        // view.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        drawPathList = new ArrayList<DrawPath>();
        savePathList = new ArrayList<DrawPath>();

        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(paintWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The inner blur softens the stroke edges, and DST_OUT removes existing pixels where the
        // stroke lands instead of painting color.
        BlurMaskFilter blurMF = new BlurMaskFilter(5, BlurMaskFilter.Blur.INNER);
        paint.setMaskFilter(blurMF);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // touchPaint is created only once, so later initPaint calls replace the stroke paint but
        // keep the cursor's current color.
        if (touchPaint == null) {
            touchPaint = new Paint();
            touchPaint.setAntiAlias(true);
            touchPaint.setDither(true);
            touchPaint.setStyle(Paint.Style.STROKE);
            touchPaint.setColor(Color.RED);
            touchPaint.setStrokeWidth(touchWidth);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Paint paint_t = new Paint();
        paint_t.setStyle(Paint.Style.STROKE);
        // touming sets the alpha of the overlay bitmap only; strokes are drawn with their own
        // paints.
        paint_t.setAlpha(touming);

        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, paint_t);
        }

        if (drawPathList != null && !drawPathList.isEmpty()) {
            for (DrawPath drawPath : drawPathList) {
                if (drawPath.path != null) {
                    canvas.drawPath(drawPath.path, drawPath.paint);
                }
            }
        }
        // The ring radius puts its outer edge on the brush edge: brush 50 and ring width 4 give
        // radius 25 - 2 = 23, and the 4 px ring spans 21 to 25.
        canvas.drawCircle(tempX, tempY, paintWidth / 2 - touchWidth / 2, touchPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Starting a new stroke discards the redo history, so redo works only until the
                // next touch down.
                savePathList.clear();
                path = new Path();
                path.moveTo(downX, downY);
                DrawPath drawPath = new DrawPath();
                drawPath.paint = paint;
                drawPath.path = path;
                drawPathList.add(drawPath);
                invalidate();
                tempX = downX;
                tempY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                float endX = event.getX();
                float endY = event.getY();
                // The previous point serves as the control point and the new point as the end,
                // extending the stroke to the latest finger position.
                path.quadTo(tempX, tempY, endX, endY);
                invalidate();
                tempX = endX;
                tempY = endY;
                break;
            case MotionEvent.ACTION_UP:
                // A fresh Paint per stroke keeps finished strokes at their own width, since
                // resetPaintWidth changes only the current paint.
                initPaint();
                invalidate();
                break;
        }

        if (onTouchListener != null) {
            onTouchListener.onTouch(event);
        }
        // Returning true keeps the view receiving the MOVE and UP events of the gesture.
        return true;
    }

    public void setIcon(boolean flag) {
        if (touchPaint != null) {
            // There is no invalidate here: a snapshot that redraws the view picks up the color,
            // and the next touch redraws the screen.
            int temp = flag ? Color.RED : Color.TRANSPARENT;
            touchPaint.setColor(temp);
        }
    }

    public void setViewTouming(int touming_t) {
        touming = touming_t;
        invalidate();
    }

    /**
     * Moves the newest stroke to savePathList, and reundo moves it back, so undo and redo work
     * last in, first out.
     */
    public void undo() {
        if (drawPathList != null && drawPathList.size() >= 1) {
            savePathList.add(drawPathList.get(drawPathList.size() - 1));
            drawPathList.remove(drawPathList.size() - 1);
            invalidate();
        }
    }

    public void reundo() {
        if (savePathList != null && !savePathList.isEmpty()) {
            drawPathList.add(savePathList.get(savePathList.size() - 1));
            savePathList.remove(savePathList.size() - 1);
            invalidate();
        }
    }

    public void resetPaintWidth(int progress) {
        paintWidth = progress;
        paint.setStrokeWidth(paintWidth);
        invalidate();
    }

    /**
     * A null bitmap is ignored and the current one is kept.
     */
    public void setImages(Bitmap mBitmap) {
        if (mBitmap != null) {
            this.mBitmap = mBitmap;
            invalidate();
        }
    }

    /**
     * Returns the live list, so changes made by the caller show on the next draw.
     */
    public List<DrawPath> getPathList() {
        return drawPathList;
    }

    public void recoverPaintColor() {
        if (drawPathList.size() > 0) {
            for (DrawPath drawPath : drawPathList) {
                drawPath.paint.setColor(Color.BLACK);
            }
        }
        invalidate();
    }

    public void resetView() {
        drawPathList.clear();
        savePathList.clear();
        initPaint();
        invalidate();
    }

    /**
     * Takes this class's own OnTouchListener, an overload separate from View.setOnTouchListener,
     * which is called after the view has handled each event.
     */
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

    public interface OnTouchListener {
        void onTouch(MotionEvent event);
    }


}
