/*
 * A custom View that draws a single fixed drawable bitmap with its top-left corner at the last
 * point the user pressed. onTouchEvent stores that point and calls invalidate, which leads to draw
 * painting the bitmap there.
 */
package com.mall.ai.CollocationMake;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.mall.ai.R;

public class DragView extends View {
    private int mMotionX = 0;
    private int mMotionY = 0;
    private Bitmap mBitmap;
    private Paint paint = new Paint();

    public DragView(Context context) {
        super(context);
        mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_moren);

    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.drawBitmap(mBitmap, mMotionX, mMotionY, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only ACTION_DOWN is handled and consumed. The point is cut to whole pixels, so a
                // press at (120.7, 45.2) draws at (120, 45). Moves go to the superclass, so the
                // bitmap jumps to each new press and does not follow the finger.
                mMotionX = (int) event.getX();
                mMotionY = (int) event.getY();
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
