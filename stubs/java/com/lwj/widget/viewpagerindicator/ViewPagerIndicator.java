// Stand-in for ViewPagerIndicator (com.lwj.widget.viewpagerindicator): a line split into one segment
// per page of a ViewPager, with the current page's segment drawn dark.
package com.lwj.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ViewPagerIndicator extends View {

    private final Paint mPaint = new Paint();
    private ViewPager mPager;
    private int mCount;
    private int mSelected;
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mSelected = position;
            invalidate();
        }
    };

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight((int) (2 * context.getResources().getDisplayMetrics().density));
    }

    /** Follows the pager, with one segment per adapter page. */
    public void setViewPager(ViewPager pager) {
        setViewPager(pager, pager.getAdapter() != null ? pager.getAdapter().getCount() : 0);
    }

    /** Follows the pager, with count segments. */
    public void setViewPager(ViewPager pager, int count) {
        if (mPager != null) {
            mPager.removeOnPageChangeListener(mPageListener);
        }
        mPager = pager;
        mCount = count;
        mSelected = pager.getCurrentItem();
        pager.addOnPageChangeListener(mPageListener);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCount <= 0) {
            return;
        }
        float segment = getWidth() / (float) mCount;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelected ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawRect(i * segment, 0, (i + 1) * segment, getHeight(), mPaint);
        }
    }
}
