/*
 * An overlay that draws a draggable ring with a cross inside a rectangle given by setRect, and
 * converts the ring's position into pixel coordinates of a preview image of any size. setRect must
 * come first; until then the rect is empty, nothing is drawn and touches pin the point to (0,0).
 * The rectangle is in this view's own coordinates, the same ones touch events use.
 */
package com.mall.utils.greenscreen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 绿幕取色点：盖在相机预览上，在预览区域（setRect）内画一个可拖动的圆圈，标出抠图取色的位置；
 * getCoordinate 把圆圈位置换算成相机预览画面里的像素坐标。
 */
public class PointView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12dp; the 2dp stroke is set in the constructor.
     */
    private final float radius;
    private Rect rect = new Rect();
    private float pointX, pointY;

    public PointView(Context context) {
        this(context, null);
    }

    public PointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 12 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.WHITE);
    }

    /**
     * 设置预览区域，取色点放到区域中心并显示出来
     */
    public void setRect(Rect rect) {
        // Copied so later changes to the caller's Rect do not move the area.
        this.rect = new Rect(rect);
        pointX = rect.exactCenterX();
        pointY = rect.exactCenterY();
        // Also makes the view visible, whatever visibility it had before.
        setVisibility(VISIBLE);
        invalidate();
    }

    public Rect getRect() {
        // Returns the internal copy; changing it alters the area used for clamping and conversion.
        return rect;
    }

    /**
     * 取色点在预览画面（previewWidth x previewHeight）中的像素坐标
     */
    public Point getCoordinate(int previewWidth, int previewHeight) {
        // Computed in float and then truncated. For example, a rect 0 to 400 wide with pointX 100
        // and a preview width of 1920 gives 100 * 1920 / 400 = 480.
        int x = (int) ((pointX - rect.left) * previewWidth / rect.width());
        int y = (int) ((pointY - rect.top) * previewHeight / rect.height());
        return new Point(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Any touch in the view moves the point there, clamped to the rect edges, so a
                // drag does not have to start on the ring.
                pointX = Math.max(rect.left, Math.min(event.getX(), rect.right));
                pointY = Math.max(rect.top, Math.min(event.getY(), rect.bottom));
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rect.isEmpty()) {
            return;
        }
        canvas.drawCircle(pointX, pointY, radius, paint);
        // Two lines half the radius long each way form a cross marking the exact sampled spot.
        canvas.drawLine(pointX - radius / 2, pointY, pointX + radius / 2, pointY, paint);
        canvas.drawLine(pointX, pointY - radius / 2, pointX, pointY + radius / 2, paint);
    }
}
