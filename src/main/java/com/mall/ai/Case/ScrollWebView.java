/*
 * A WebView that decides, on each touch event, whether its parent may take the gesture. A page
 * nested in a scrolling container scrolls itself in the middle and hands the drag to the parent at
 * its edges. onTouchEvent records the finger's raw Y on ACTION_DOWN, then passes every event to
 * the callback field. The callback compares the current Y with that start and checks
 * canScrollVertically in both directions. setParentView must be called before any touch, because
 * the callback uses parentView directly.
 */
package com.mall.ai.Case;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public class ScrollWebView extends WebView {

    /**
     * Raw screen Y of the last ACTION_DOWN; isMoveUp compares later events against it.
     */
    private int downY = 0;
    Callback callback = new Callback() {
        @Override
        public void callback(View view, MotionEvent event) {
            // Lifting the finger returns interception to the parent for the next gesture.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                parentView.requestDisallowInterceptTouchEvent(false);
                return;
            }
            boolean up = canScrollVertically(-1);
            boolean down = canScrollVertically(1);
            if (!up) {//垂直方向不能往上滑动了，说明已经到顶部了
                // isMoveUp is true when the finger has moved down from its start, e.g. down at 300
                // and now at 340.
                if (isMoveUp(event)) {//网页不需要处理事件
                    parentView.requestDisallowInterceptTouchEvent(false);
                } else {//网页需要处理事件，父控件不要干扰
                    parentView.requestDisallowInterceptTouchEvent(true);
                }
            } else {//网页还能往上滑动
                if (!down) {//已经到底部了
                    if (!isMoveUp(event)) {//交给父控件处理
                        parentView.requestDisallowInterceptTouchEvent(false);
                    } else {
                        parentView.requestDisallowInterceptTouchEvent(true);
                    }
                } else {//既不在顶部又不在底部，则网页处理事件，父控件不用管
                    parentView.requestDisallowInterceptTouchEvent(true);
                }
            }
        }
    };
    private ViewGroup parentView;


    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = (int) event.getRawY();
        }
        callback.callback(this, event);

        // The callback only sets the parent's flag; the web view still handles each event itself.
        return super.onTouchEvent(event);
    }

    public boolean isMoveUp(MotionEvent event) {
        int eventY = (int) event.getRawY();
        if (eventY > downY) {//Y值变大，是手指往下滑
            return true;
        } else {
            return false;
        }
    }


    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    public interface Callback {
        void callback(View view, MotionEvent event);
    }

}
