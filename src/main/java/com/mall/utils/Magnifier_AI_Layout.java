/*
 * FrameLayout that, while a finger is down, draws its children a second time at double size inside
 * a circle near the top of the image, centred on the finger's position. onTouchEvent records the
 * finger position and a showing flag and then invalidates; dispatchDraw reads them on the next
 * frame. The image is taken as horizontally centred, with the width given to setViewWidth.
 */
package com.mall.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 放大镜布局：包住底图和涂抹画板。手指按下/移动时，在图片左上角画一个圆形放大镜，
 * 显示手指周围放大后的画面（含底图与涂抹内容）；手指抬起后消失。
 * 手指移到放大镜所在区域时，放大镜换到图片右上角，不挡住手指。
 * 触摸事件由页面转发进来（onTouchEvent），坐标用屏幕坐标换算，转发自哪个子控件都可以。
 */
public class Magnifier_AI_Layout extends FrameLayout {

    /** 放大倍数 */
    private static final float SCALE = 2f;

    private final Path clipPath = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] location = new int[2];

    /** 显示图片的宽度（px），图片在本布局中水平居中 */
    private int viewWidth = 0;
    private boolean showing = false;
    /** 手指在本布局中的坐标 */
    private float touchX, touchY;
    /** 放大镜半径（px） */
    private final float radius;

    public Magnifier_AI_Layout(Context context) {
        this(context, null);
    }

    public Magnifier_AI_Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        // At density 3 the radius is 150px, so the lens is 300px across.
        radius = 50 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setColor(Color.RED);
    }

    /** 设置显示图片的宽度（px），用于把放大镜放在图片范围内 */
    public void setViewWidth(int width) {
        this.viewWidth = width;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        getLocationOnScreen(location);
        // Example: layout at screen position (0, 200) and raw touch (300, 500) give (300, 300).
        touchX = event.getRawX() - location[0];
        touchY = event.getRawY() - location[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                showing = true;
                break;
            default:
                // UP, CANCEL and every other action, including a second finger going down or up,
                // hide the lens.
                showing = false;
                break;
        }
        invalidate();
        // Returns true for every event, so when events reach this view directly it keeps receiving
        // the whole gesture.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!showing) return;

        // 图片在布局里水平居中；没设图片宽度时按整个布局算
        int imgWidth = viewWidth > 0 ? Math.min(viewWidth, getWidth()) : getWidth();
        // Example: a layout 1080 wide with a 720 image gives imgLeft 180.
        float imgLeft = (getWidth() - imgWidth) / 2f;
        float size = radius * 2;
        float centerX = imgLeft + radius;
        float centerY = radius;
        // 手指进入左上角放大镜区域时，换到右上角
        if (touchX < imgLeft + size && touchY < size) {
            // The test uses the square that bounds the left lens, not just the circle.
            centerX = imgLeft + imgWidth - radius;
        }

        clipPath.reset();
        clipPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        canvas.drawColor(Color.WHITE);
        // 把手指位置移到放大镜圆心，再放大绘制子控件
        canvas.translate(centerX - touchX * SCALE, centerY - touchY * SCALE);
        // With the translate just above, a child point x lands at centerX + 2(x − touchX), so the
        // finger point sits on the centre; touch (200, 400) with centre (330, 150) translates by
        // (−70, −650).
        canvas.scale(SCALE, SCALE);
        super.dispatchDraw(canvas);
        canvas.restore();

        // Restoring first keeps the border and dot unscaled and unclipped.
        canvas.drawCircle(centerX, centerY, radius, borderPaint);
        // The red dot has a radius of 1.5 times the stroke width, which is 3dp, and marks the
        // magnified finger point.
        canvas.drawCircle(centerX, centerY, borderPaint.getStrokeWidth() * 1.5f, centerPaint);
    }
}
