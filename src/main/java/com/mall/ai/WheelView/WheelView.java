/*
 * Draws a vertical list as centred text rows behind a fixed selection band, and turns drags and
 * flings into one pixel offset. onTouchEvent moves scrollOffset directly while dragging and passes
 * the release velocity to the OverScroller. computeScroll replays the scroller each frame; a
 * finished fling starts a snap, and once the offset sits on a row onSettled derives the index and
 * fires the listener. onDraw reads only scrollOffset, so every motion path just updates it and
 * invalidates.
 */
package com.mall.ai.WheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直排列的条目（显示各条目的 toString()），中间一行为选中项，上下拖动或快速滑动切换，
 * 停下后吸附到最近的条目；选中项变化时回调 OnWheelChangedListener。setCyclic(true) 时首尾相接循环滚动。
 */
public class WheelView extends View {

    /** 可见行数（奇数，中间一行为选中项） */
    private static final int VISIBLE_ITEMS = 5;

    /**
     * Kept by reference as passed to setEntries; rows are rendered with String.valueOf, so a null
     * entry shows as "null".
     */
    private List<?> entries = new ArrayList<>();
    private boolean cyclic = false;
    private OnWheelChangedListener onWheelChangedListener;

    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row height in whole pixels: 40dp truncated to an int, e.g. 80 at density 2. It is used for
     * measuring, for offset-to-row math and for drawing.
     */
    protected final int itemHeight;

    /** 滚动距离（像素），第 i 项在中间时为 i * itemHeight */
    private int scrollOffset = 0;
    /**
     * Last settled index; only onSettled and setEntries change it, and it is the old value
     * reported to the listener.
     */
    private int currentIndex = 0;

    private final OverScroller scroller;
    /**
     * Created on the first touch event and recycled on up or cancel, so it is null between
     * gestures.
     */
    private VelocityTracker velocityTracker;
    private final int minimumFlingVelocity;
    private final int maximumFlingVelocity;
    /**
     * Y of the previous event; each move adds only the difference since then.
     */
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textPaint.setColor(Color.parseColor("#333333"));
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * 设置条目，选中第一项（不回调）
     */
    public void setEntries(List<?> entries) {
        this.entries = entries;
        // Stops any running fling or snap so computeScroll can't overwrite the reset offset on the
        // next frame.
        scroller.forceFinished(true);
        scrollOffset = 0;
        currentIndex = 0;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        // The offset is left as it is; the new bounds apply from the next drag or scroll frame.
        this.cyclic = cyclic;
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.onWheelChangedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for exactly five rows plus padding, e.g. 5 × 80 = 400 px when itemHeight is 80; the
        // width comes from the parent spec.
        int height = resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on DOWN means no further events of this gesture arrive, so nothing below
        // runs with an empty list.
        if (entries.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag once it starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up makes lastY - y positive, which raises the offset and brings
                // later rows to the centre.
                scrollOffset = clampOffset(scrollOffset + (int) (lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Pixels per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minimumFlingVelocity) {
                    // In cyclic mode the bounds are half the int range on each side, leaving the
                    // fling effectively unbounded; otherwise they match clampOffset.
                    int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                    int max = cyclic ? Integer.MAX_VALUE / 2 : (entries.size() - 1) * itemHeight;
                    // Velocity is negated because an upward swipe has negative Y velocity but must
                    // increase the offset.
                    scroller.fling(0, scrollOffset, 0, -velocity, 0, 0, min, max);
                } else {
                    // A slow release goes straight to snapping, or to onSettled if the offset is
                    // already on a row.
                    snapToNearest();
                }
                invalidate();
                break;
        }
        return true;
    }

    private int clampOffset(int offset) {
        if (cyclic) {
            return offset;
        }
        // Example: 3 entries with itemHeight 80 limit the offset to 0..160.
        return Math.max(0, Math.min(offset, (entries.size() - 1) * itemHeight));
    }

    //吸附到最近的条目
    private void snapToNearest() {
        // Rounds to the nearest row: offset 130 with itemHeight 80 gives 1.625, row 2, target 160,
        // so a 30 px scroll starts.
        int target = Math.round((float) scrollOffset / itemHeight) * itemHeight;
        if (target != scrollOffset) {
            // When this scroll ends, computeScroll calls back here; the target then equals the
            // offset, and onSettled runs.
            scroller.startScroll(0, scrollOffset, 0, target - scrollOffset);
        } else {
            onSettled();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollOffset = clampOffset(scroller.getCurrY());
            // A finished fling leads to a snap, and a finished snap reaches onSettled, both
            // through snapToNearest.
            if (scroller.isFinished()) {
                snapToNearest();
            }
            // Keeps frames coming while the scroller runs, including for a snap started just
            // above.
            postInvalidateOnAnimation();
        }
    }

    //滚动停下：更新选中项并回调
    private void onSettled() {
        // Uses the same rounding as snapToNearest, so the index matches the row the wheel stopped
        // on.
        int newIndex = indexAt(Math.round((float) scrollOffset / itemHeight));
        // Only a real change fires the listener; settling back on the same row is silent.
        if (newIndex != currentIndex) {
            int oldIndex = currentIndex;
            currentIndex = newIndex;
            if (onWheelChangedListener != null) {
                onWheelChangedListener.onChanged(this, oldIndex, newIndex);
            }
        }
    }

    //把第 position 行换算成条目下标，循环时取模，否则越界返回 -1
    private int indexAt(int position) {
        int size = entries.size();
        if (cyclic) {
            // The double modulo keeps negatives in range: with 3 entries, row -1 gives ((-1 % 3) +
            // 3) % 3 = 2 and row 4 gives 1.
            return ((position % size) + size) % size;
        }
        return position >= 0 && position < size ? position : -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centre of the area inside the padding; the selection band is one row tall around it.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float half = itemHeight / 2f;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, linePaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, linePaint);
        // The divider lines are drawn even when there are no entries.
        if (entries.isEmpty()) {
            return;
        }
        // Example: with itemHeight 80 and scrollOffset 100, the centre row is round(1.25) = 1,
        // drawn at offset 80 - 100 = -20, i.e. 20 px above the midline.
        int centerPosition = Math.round((float) scrollOffset / itemHeight);
        // Three rows on each side, one more than the two that fit fully, so a row sliding in at
        // the edge is already drawn.
        int range = VISIBLE_ITEMS / 2 + 1;
        for (int i = centerPosition - range; i <= centerPosition + range; i++) {
            int index = indexAt(i);
            // Only non-cyclic mode gives -1, for rows before the first entry or after the last.
            if (index < 0) {
                continue;
            }
            // 条目中心相对控件中线的偏移
            float offset = i * itemHeight - scrollOffset;
            drawItem(canvas, String.valueOf(entries.get(index)), getWidth() / 2f, centerY, offset);
        }
    }

    /**
     * 画一个条目：离中线越远越淡
     *
     * @param offset 条目中心相对中线的偏移（像素）
     */
    protected void drawItem(Canvas canvas, String text, float centerX, float centerY, float offset) {
        // Fades linearly over three rows: alpha is 255 at the midline, about 187 one row away, and
        // about a fifth of full opacity from three rows on.
        float distance = Math.min(Math.abs(offset) / (itemHeight * (VISIBLE_ITEMS / 2 + 1)), 1f);
        // The shared textPaint keeps this alpha until the next item sets its own.
        textPaint.setAlpha((int) (255 * (1 - distance * 0.8f)));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so subtracting (ascent + descent) / 2 moves the baseline down enough
        // to centre the glyphs on the row centre.
        canvas.drawText(text, centerX, centerY + offset - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
