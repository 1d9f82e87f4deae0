// Stand-in for GestureViewBinder (com.jarvislau.destureviewbinder): lets touches on a group move and
// scale one of its views: one finger drags the view, two fingers pinch-scale it.
package com.jarvislau.destureviewbinder;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

public class GestureViewBinder {

    private static final float MIN_SCALE = 0.2f;
    private static final float MAX_SCALE = 10f;

    private final View mTarget;
    private float mLastX, mLastY;

    private GestureViewBinder(Context context, ViewGroup group, final View target) {
        mTarget = target;
        final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, target.getScaleX() * detector.getScaleFactor()));
                        target.setScaleX(scale);
                        target.setScaleY(scale);
                        return true;
                    }
                });
        group.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scaleDetector.onTouchEvent(event);
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        mLastX = event.getRawX();
                        mLastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                            target.setTranslationX(target.getTranslationX() + event.getRawX() - mLastX);
                            target.setTranslationY(target.getTranslationY() + event.getRawY() - mLastY);
                        }
                        mLastX = event.getRawX();
                        mLastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // The finger left may not be the one tracked; restart from the next move.
                        mLastX = event.getRawX();
                        mLastY = event.getRawY();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    public static GestureViewBinder bind(Context context, ViewGroup group, View target) {
        return new GestureViewBinder(context, group, target);
    }

    /** When full is true, the view is stretched to fill the whole group. */
    public GestureViewBinder setFullGroup(boolean full) {
        if (full) {
            ViewGroup.LayoutParams params = mTarget.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mTarget.setLayoutParams(params);
        }
        return this;
    }
}
