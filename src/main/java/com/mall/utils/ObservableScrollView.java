/*
 * A ScrollView that records in onTouchEvent whether a finger is down and passes that flag, with
 * the new scroll offsets, to a single listener from onScrollChanged. The flag is updated before
 * the event reaches the base class, so scrolls caused by that same drag report true. After UP or
 * CANCEL, the fling that follows reports false. Only the most recently set listener is called, and
 * setting null stops the callbacks.
 */
package com.mall.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可以监听滚动位置的 ScrollView：每次滚动都把当前 x / y 以及手指是否还按在屏幕上（拖动中还是惯性滑动）告诉监听者，
 * 用于详情页标题栏随滚动渐变等效果。
 */
public class ObservableScrollView extends ScrollView {

    public interface ScrollViewListener {
        /**
         * @param x       当前横向滚动距离
         * @param y       当前纵向滚动距离
         * @param isTouch 手指是否还按在屏幕上
         */
        void onScroll(int x, int y, boolean isTouch);
    }

    private ScrollViewListener scrollViewListener;
    /**
     * Written by onTouchEvent and read by onScrollChanged; it stays false until the first touch
     * event reaches this view.
     */
    private boolean isTouch = false;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The masked action is used, so secondary-pointer events match no case and leave the flag
        // unchanged.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                isTouch = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouch = false;
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Only the new offsets reach the listener and oldl/oldt are dropped, so a listener that
        // needs a delta must remember the previous y itself.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScroll(l, t, isTouch);
        }
    }
}
