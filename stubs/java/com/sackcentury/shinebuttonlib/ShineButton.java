// Stand-in for ShineButton (com.sackcentury.shinebuttonlib): the served 1.0.0 build needs AndroidX.
// A like button drawn as a round dot: a click toggles it between checked (btn_fill_color) and
// unchecked (btn_color) before the app's click listener runs, as the library does; no shine animation.
package com.sackcentury.shinebuttonlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mall.ai.R;

public class ShineButton extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int color;
    private final int fillColor;
    private boolean checked;
    private OnClickListener listener;

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShineButton);
        color = a.getColor(R.styleable.ShineButton_btn_color, Color.GRAY);
        fillColor = a.getColor(R.styleable.ShineButton_btn_fill_color, Color.RED);
        a.recycle();
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!checked);
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        listener = l;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    /** The second argument asks for the shine animation, which the stand-in does not draw. */
    public void setChecked(boolean checked, boolean anim) {
        setChecked(checked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(checked ? fillColor : color);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
