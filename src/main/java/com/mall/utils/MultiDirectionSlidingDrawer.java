/*
 * Lays out the handle and content at their fully open positions and expresses how far the drawer
 * is open purely as a translation of both views along the main axis, stored in hidden. open(), the
 * animations, handle drags and re-layout all change position only through setHidden. setExpanded
 * alone flips the open flag and notifies listeners, and only on a real change.
 * onInterceptTouchEvent and onTouchEvent share the tracking, dragging and position fields, so a
 * gesture begun in one can be finished in the other. Both children must be resolved in
 * onFinishInflate before measuring.
 */
package com.mall.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.mall.ai.R;

/**
 * 可从四个方向滑出的抽屉。两个子控件：把手（app:handle）和内容（app:content），
 * 方向由 app:direction 指定：
 * <ul>
 * <li>rightToLeft：贴在右边，内容从右往左滑出，把手在内容左侧；</li>
 * <li>leftToRight：贴在左边，内容从左往右滑出，把手在内容右侧；</li>
 * <li>bottomToTop：贴在底部，内容从下往上滑出，把手在内容上方；</li>
 * <li>topToBottom：贴在顶部，内容从上往下滑出，把手在内容下方。</li>
 * </ul>
 * 关闭时内容移出抽屉范围，只剩把手露在边上。点把手切换开关，拖动把手可拉开/推回。
 * 初始为关闭状态；open() 立即打开，animateOpen()/animateClose() 带动画。
 * 开关状态真正改变时回调 OnDrawerOpenListener / OnDrawerCloseListener。
 */
public class MultiDirectionSlidingDrawer extends ViewGroup {

    /**
     * The constructor compares the integer read from app:direction with these values.
     */
    private static final int TOP_TO_BOTTOM = 0;
    private static final int BOTTOM_TO_TOP = 1;
    private static final int LEFT_TO_RIGHT = 2;
    private static final int RIGHT_TO_LEFT = 3;

    private static final int ANIMATION_DURATION = 250;

    private final int handleId;
    private final int contentId;
    private final int direction;
    /**
     * Selects Y and heights for the two vertical directions and X and widths otherwise, throughout
     * the class.
     */
    private final boolean vertical;
    /**
     * Pixels a finger must move along the main axis before a press on the handle becomes a drag.
     */
    private final int touchSlop;

    private View handle;
    private View content;

    /**
     * Starts false, so the first layout pushes the content fully out; it changes only through
     * setExpanded.
     */
    private boolean expanded = false;
    /** 内容当前被推出抽屉的距离（px）：0 为全开，等于内容尺寸为全关 */
    private float hidden = 0;

    /**
     * Non-null only while an animation is pending or running; the end listener clears it.
     */
    private ValueAnimator animator;
    private boolean tracking = false;
    /**
     * While true, onLayout leaves the translation alone and each move adjusts hidden.
     */
    private boolean dragging = false;
    /**
     * Main-axis coordinates in this view: where the press began and where the previous move was.
     */
    private float downPos, lastPos;

    private OnDrawerOpenListener openListener;
    private OnDrawerCloseListener closeListener;

    public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiDirectionSlidingDrawer, defStyleAttr, 0);
        handleId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_handle, 0);
        contentId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_content, 0);
        direction = a.getInt(R.styleable.MultiDirectionSlidingDrawer_direction, TOP_TO_BOTTOM);
        a.recycle();
        vertical = direction == TOP_TO_BOTTOM || direction == BOTTOM_TO_TOP;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        handle = findViewById(handleId);
        content = findViewById(contentId);
        if (handle == null || content == null) {
            // Every later method dereferences both views, so a missing or wrong id fails here at
            // inflation.
            throw new IllegalArgumentException("MultiDirectionSlidingDrawer needs app:handle and app:content pointing to its children");
        }
    }

    /* ------------------------------ 对外方法 ------------------------------ */

    /** 立即打开（无动画） */
    public void open() {
        // Cancelling first stops a running animation from overwriting the new position.
        stopAnimation();
        setHidden(0);
        setExpanded(true);
    }

    /** 动画打开 */
    public void animateOpen() {
        animateTo(true);
    }

    /** 动画关闭 */
    public void animateClose() {
        animateTo(false);
    }

    /** 是否处于打开状态（动画进行中时为动画开始前的状态） */
    public boolean isOpened() {
        return expanded;
    }

    public void setOnDrawerOpenListener(OnDrawerOpenListener listener) {
        this.openListener = listener;
    }

    public void setOnDrawerCloseListener(OnDrawerCloseListener listener) {
        this.closeListener = listener;
    }

    public interface OnDrawerOpenListener {
        void onDrawerOpened();
    }

    public interface OnDrawerCloseListener {
        void onDrawerClosed();
    }

    /* ------------------------------ 测量与布局 ------------------------------ */

    private int handleMain() {
        if (handle.getVisibility() == GONE) return 0;
        return vertical ? handle.getMeasuredHeight() : handle.getMeasuredWidth();
    }

    private int contentMain() {
        return vertical ? content.getMeasuredHeight() : content.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (handle.getVisibility() != GONE) {
            measureChild(handle, widthMeasureSpec, heightMeasureSpec);
        }
        // The handle is measured first so that its main-axis size can be taken out of the
        // content's space.
        int hs = handleMain();
        LayoutParams lp = content.getLayoutParams();
        // 内容在主方向上可用的空间要扣掉把手
        if (vertical) {
            // Example: a height spec of EXACTLY 800 with a 100px handle gives the content EXACTLY
            // 700; the max keeps a small spec from going negative.
            int h = MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - hs), MeasureSpec.getMode(heightMeasureSpec));
            content.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width), getChildMeasureSpec(h, 0, lp.height));
        } else {
            int w = MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - hs), MeasureSpec.getMode(widthMeasureSpec));
            content.measure(getChildMeasureSpec(w, 0, lp.width), getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
        }

        int handleW = handle.getVisibility() == GONE ? 0 : handle.getMeasuredWidth();
        int handleH = handle.getVisibility() == GONE ? 0 : handle.getMeasuredHeight();
        int wantW, wantH;
        if (vertical) {
            wantW = Math.max(handleW, content.getMeasuredWidth());
            wantH = hs + content.getMeasuredHeight();
        } else {
            wantW = hs + content.getMeasuredWidth();
            wantH = Math.max(handleH, content.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(wantW, widthMeasureSpec), resolveSize(wantH, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int cw = content.getMeasuredWidth();
        int ch = content.getMeasuredHeight();
        int hw = handle.getMeasuredWidth();
        int hh = handle.getMeasuredHeight();
        int hs = handleMain();

        // 先按“全开”摆放，开合程度用平移表示
        switch (direction) {
            case RIGHT_TO_LEFT:
                // Example RIGHT_TO_LEFT with width 1000, content 600 and handle 80: the content
                // spans 400–1000 and the handle 320–400, centred vertically; on the cross axis the
                // content always starts at 0.
                content.layout(width - cw, 0, width, ch);
                handle.layout(width - cw - hs, (height - hh) / 2, width - cw - hs + hw, (height - hh) / 2 + hh);
                break;
            case LEFT_TO_RIGHT:
                content.layout(0, 0, cw, ch);
                handle.layout(cw, (height - hh) / 2, cw + hw, (height - hh) / 2 + hh);
                break;
            case BOTTOM_TO_TOP:
                content.layout(0, height - ch, cw, height);
                handle.layout((width - hw) / 2, height - ch - hs, (width - hw) / 2 + hw, height - ch - hs + hh);
                break;
            default: // TOP_TO_BOTTOM
                content.layout(0, 0, cw, ch);
                handle.layout((width - hw) / 2, ch, (width - hw) / 2 + hw, ch + hh);
                break;
        }
        // Skipped during a drag or animation, so a layout pass does not snap the drawer to its
        // resting position.
        if (!dragging && (animator == null || !animator.isRunning())) {
            setHidden(expanded ? 0 : contentMain());
        }
    }

    /** 按方向把把手和内容一起推出 amount 像素 */
    private void setHidden(float amount) {
        // Clamped to the range 0 to the content size: with 600px content, 700 becomes 600 and −20
        // becomes 0.
        hidden = Math.max(0, Math.min(amount, contentMain()));
        // Right and bottom drawers hide toward positive coordinates, left and top toward negative
        // ones; a closed LEFT_TO_RIGHT drawer with 600px content shifts both views by −600,
        // leaving the handle at x 0.
        float shift = (direction == RIGHT_TO_LEFT || direction == BOTTOM_TO_TOP) ? hidden : -hidden;
        if (vertical) {
            handle.setTranslationY(shift);
            content.setTranslationY(shift);
        } else {
            handle.setTranslationX(shift);
            content.setTranslationX(shift);
        }
    }

    private void setExpanded(boolean open) {
        // A request for the current state is ignored, so listeners fire once per real change, and
        // animateClose on a closed drawer notifies nobody.
        if (expanded == open) return;
        expanded = open;
        if (open) {
            if (openListener != null) openListener.onDrawerOpened();
        } else {
            if (closeListener != null) closeListener.onDrawerClosed();
        }
    }

    /* ------------------------------ 动画 ------------------------------ */

    private void stopAnimation() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            // cancel() also delivers onAnimationEnd, so the listeners are removed first; otherwise
            // the old target would be applied and reported.
            animator.cancel();
            animator = null;
        }
    }

    private void animateTo(final boolean open) {
        stopAnimation();
        float target = open ? 0 : contentMain();
        // Starts from the current hidden value, so a half-finished drag or animation carries on
        // smoothly; for example, hidden 300 with animateOpen runs from 300 to 0.
        animator = ValueAnimator.ofFloat(hidden, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHidden((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing it lets later layouts reset the position from expanded again; the final
                // setHidden lands exactly on the target before the flag and listeners change.
                animator = null;
                setHidden(open ? 0 : contentMain());
                setExpanded(open);
            }
        });
        animator.start();
    }

    /* ------------------------------ 触摸：点击/拖动把手 ------------------------------ */

    private float mainPos(MotionEvent event) {
        return vertical ? event.getY() : event.getX();
    }

    private boolean isOnHandle(MotionEvent event) {
        if (handle.getVisibility() != VISIBLE) return false;
        // The handle's bounds are its laid-out open position while it is drawn shifted, so the
        // touch is shifted back; for a closed LEFT_TO_RIGHT drawer, the handle is laid out at
        // 600–680 and drawn at 0–80, and a touch at x 30 tests as 630.
        float x = event.getX() - handle.getTranslationX();
        float y = event.getY() - handle.getTranslationY();
        return x >= handle.getLeft() && x < handle.getRight() && y >= handle.getTop() && y < handle.getBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Interception only watches here: the down still goes to the children, and this
                // notes whether it hit the handle.
                tracking = isOnHandle(event);
                dragging = false;
                downPos = lastPos = mainPos(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // 把手自己能点击时，拖动超过阈值才接管事件
                if (tracking && !dragging && Math.abs(mainPos(event) - downPos) > touchSlop) {
                    dragging = true;
                    stopAnimation();
                    lastPos = mainPos(event);
                    // Returning true takes the rest of the gesture from the child, and
                    // onTouchEvent continues with dragging already set.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pos = mainPos(event);
        switch (event.getActionMasked()) {
            // The down reaches this method only when no child consumed it; returning false off the
            // handle lets the press pass on.
            case MotionEvent.ACTION_DOWN:
                // 没有子控件接手的按下：只有按在把手上才处理
                if (!isOnHandle(event)) return false;
                tracking = true;
                dragging = false;
                downPos = lastPos = pos;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) return false;
                if (!dragging && Math.abs(pos - downPos) > touchSlop) {
                    dragging = true;
                    stopAnimation();
                }
                if (dragging) {
                    // Example BOTTOM_TO_TOP: the finger moves down 40px, delta is +40, and hidden
                    // grows by 40, so the drawer closes further.
                    float delta = pos - lastPos;
                    // 朝贴边方向拖动为收起（hidden 变大）
                    boolean positive = direction == RIGHT_TO_LEFT || direction == BOTTOM_TO_TOP;
                    setHidden(hidden + (positive ? delta : -delta));
                }
                // Updated on every move, even before the slop is passed, so the slop distance
                // itself is never applied to hidden.
                lastPos = pos;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!tracking) return false;
                tracking = false;
                if (dragging) {
                    // With 600px content, a release at hidden 250 animates open, while 300 or more
                    // animates closed.
                    dragging = false;
                    // 拖过一半以上的按拖动方向结束，否则回到原状态
                    animateTo(hidden < contentMain() / 2f);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A plain tap toggles the drawer; a cancel without dragging leaves it as it
                    // is.
                    animateTo(!expanded);
                }
                return true;
        }
        return false;
    }
}
