/*
 * Moves itself by translation. onInterceptTouchEvent claims every gesture, ACTION_DOWN records the
 * raw finger position, and each ACTION_MOVE adds the finger's change to the current translation,
 * clamped so the view stays inside its parent. Because every gesture is intercepted, child views
 * receive no touch events.
 */
package com.mall.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 可拖动的悬浮容器（如相机小窗）：手指按住拖动时整个布局跟着移动，不会拖出父布局。
 */
public class DragView extends FrameLayout {

    private float lastX, lastY;

    public DragView(Context context) {
        super(context);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 子控件不处理拖动，整个手势都交给自己
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because getX and getY are relative to this view,
                // which moves with the finger and would skew each delta.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                lastX = event.getRawX();
                lastY = event.getRawY();
                View parent = (View) getParent();
                // 限制在父布局范围内
                float x = Math.max(-getLeft(), Math.min(getTranslationX() + dx, parent.getWidth() - getRight()));
                float y = Math.max(-getTop(), Math.min(getTranslationY() + dy, parent.getHeight() - getBottom()));
                setTranslationX(x);
                setTranslationY(y);
                break;
        }
        // Returning true for every action, including DOWN, is what keeps MOVE events coming to
        // this view.
        return true;
    }
}
