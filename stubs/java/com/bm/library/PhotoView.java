// Stand-in for PhotoView (com.bm.library): an ImageView that, once enable() is called, fits its image
// into the view and lets the user pinch to zoom (up to setMaxScale) and drag the zoomed image. Taps
// still reach its OnClickListener; a touch that zoomed or dragged does not click.
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private boolean mZoomEnabled;
    private float mMaxScale = 2.5f;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mZoomMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private final ScaleGestureDetector mScaleDetector;
    private final int mTouchSlop;
    private boolean mGesture;
    private float mDownX, mDownY, mLastX, mLastY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float target = Math.max(1f, Math.min(mMaxScale, current * detector.getScaleFactor()));
                if (target == 1f) {
                    mZoomMatrix.reset();
                } else {
                    float factor = target / current;
                    mZoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                }
                mGesture = true;
                applyMatrix();
                return true;
            }
        });
    }

    /** Turns pinch zoom on; until then this is a plain ImageView. */
    public void enable() {
        mZoomEnabled = true;
        setScaleType(ScaleType.MATRIX);
        mZoomMatrix.reset();
        updateBaseMatrix();
    }

    public void setMaxScale(float maxScale) {
        mMaxScale = maxScale;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mZoomEnabled) {
            mZoomMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mZoomEnabled) {
            updateBaseMatrix();
        }
    }

    /**
     * Only pinch zoom and a one-finger drag of a zoomed image are handled. Unlike the published
     * PhotoView, a double tap does not zoom, drags are not held within the image bounds, and
     * nothing animates back after release.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mZoomEnabled) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mGesture = false;
                mDownX = mLastX = event.getX();
                mDownY = mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mGesture = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !mScaleDetector.isInProgress() && currentScale() > 1f) {
                    if (!mGesture && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > mTouchSlop) {
                        mGesture = true;
                    }
                    if (mGesture) {
                        mZoomMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                        applyMatrix();
                    }
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            default:
                break;
        }
        if (getParent() != null && (currentScale() > 1f || event.getPointerCount() > 1)) {
            // Keeps a surrounding pager from taking the drag while the image is zoomed.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (mGesture) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
            return true;
        }
        super.onTouchEvent(event);
        return true;
    }

    private float currentScale() {
        mZoomMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        mBaseMatrix.reset();
        if (drawable != null && width > 0 && height > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, width, height);
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mZoomMatrix);
        setImageMatrix(mDrawMatrix);
    }
}
