// Stand-in for FlycoDialog's MaterialDialog (com.flyco.dialog.widget): an alert dialog with a title,
// a message and up to three buttons, built in code. The chained setters return the dialog; button i
// calls listener i given to setOnBtnClickL, and a button without a listener closes the dialog.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

public class MaterialDialog extends Dialog {

    private final TextView mTitle;
    private final TextView mContent;
    private final TextView[] mButtons = new TextView[3];
    private OnBtnClickL[] mListeners = new OnBtnClickL[0];

    public MaterialDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(4 * density);
        root.setBackground(bg);

        mTitle = new TextView(context);
        mTitle.setText("温馨提示");
        mTitle.setTextColor(Color.BLACK);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        root.addView(mTitle);

        mContent = new TextView(context);
        mContent.setTextColor(Color.DKGRAY);
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mContent.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(mContent, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.END);
        String[] texts = {"取消", "确定", "继续"};
        for (int i = 0; i < mButtons.length; i++) {
            final int index = i;
            TextView button = new TextView(context);
            button.setText(texts[i]);
            button.setTextColor(Color.parseColor("#3F51B5"));
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            button.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < mListeners.length && mListeners[index] != null) {
                        mListeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            mButtons[i] = button;
            bar.addView(button);
        }
        root.addView(bar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        btnNum(2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public MaterialDialog title(String title) {
        mTitle.setText(title);
        return this;
    }

    public MaterialDialog isTitleShow(boolean show) {
        mTitle.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public MaterialDialog titleTextSize(float sp) {
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public MaterialDialog content(String content) {
        mContent.setText(content);
        return this;
    }

    public MaterialDialog contentTextColor(int color) {
        mContent.setTextColor(color);
        return this;
    }

    public MaterialDialog contentTextSize(float sp) {
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public MaterialDialog contentGravity(int gravity) {
        mContent.setGravity(gravity);
        return this;
    }

    /** Shows the first num buttons (1 to 3). */
    public MaterialDialog btnNum(int num) {
        // There is no range check here: a num of 0 or less hides every button and a num above 3
        // shows all three, whereas FlycoDialog's btnNum throws IllegalStateException for a count
        // outside 1 to 3.
        for (int i = 0; i < mButtons.length; i++) {
            mButtons[i].setVisibility(i < num ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /** Texts of the buttons, in button order. */
    public MaterialDialog btnText(String... texts) {
        for (int i = 0; i < texts.length && i < mButtons.length; i++) {
            mButtons[i].setText(texts[i]);
        }
        return this;
    }

    /** Text colours of the buttons, in button order. */
    public MaterialDialog btnTextColor(int... colors) {
        for (int i = 0; i < colors.length && i < mButtons.length; i++) {
            mButtons[i].setTextColor(colors[i]);
        }
        return this;
    }

    public MaterialDialog btnTextSize(float sp) {
        for (TextView button : mButtons) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
        return this;
    }

    /** Listener i runs when button i is clicked; the dialog stays open unless the listener closes it. */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        mListeners = listeners;
    }
}
