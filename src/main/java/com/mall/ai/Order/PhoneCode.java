/*
 * Builds a six-cell code entry from plain views: a row of bordered TextViews under a transparent,
 * cursorless EditText that fills the same frame. The EditText is the only real input; its
 * TextWatcher copies each character into the matching cell and then calls the listener, so the
 * cells are display only. showSoftInput focuses the EditText and opens the keyboard, and
 * setOnInputListener has to be called before any text is entered, since the watcher calls the
 * listener directly.
 */
package com.mall.ai.Order;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 验证码 / 支付密码输入框：一排 6 个格子显示已输入的数字，实际输入由盖在上面的透明 EditText 接收。
 * 每次输入变化回调 onInput()，输满 6 位时回调 onSucess(输入的码)。
 */
public class PhoneCode extends FrameLayout {

    /** 码的位数 */
    private static final int CODE_LENGTH = 6;

    /**
     * Holds the actual digits; the cells only mirror its text.
     */
    private final EditText editText;
    /**
     * Cell i shows character i of the current code, or nothing when the code is shorter.
     */
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private OnInputListener onInputListener;

    public PhoneCode(Context context) {
        this(context, null);
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;

        LinearLayout boxLayout = new LinearLayout(context);
        boxLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.parseColor("#333333"));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            // Border width is one dp, truncated to whole pixels.
            border.setStroke((int) density, Color.parseColor("#CCCCCC"));
            box.setBackground(border);
            // Width 0 with weight 1 splits the row into six equal cells, each 44dp tall with 4dp
            // on either side.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (44 * density), 1);
            lp.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            boxLayout.addView(box, lp);
            boxes[i] = box;
        }
        addView(boxLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 透明的输入框盖在格子上面，点格子就是点输入框
        editText = new EditText(context);
        // The number input type asks for a numeric keyboard; the length filter keeps the text at
        // six characters at most, so the cell loop below never needs more cells than exist.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // Text, background and cursor are hidden so only the cells underneath show what was typed.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackground(null);
        editText.setCursorVisible(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: after typing 1, 2, 3 the cells read 1 2 3 followed by three blanks and
                // onInput fires; the sixth digit fires onSucess("123456"), and deleting one
                // afterwards fires onInput again.
                String code = s.toString();
                for (int i = 0; i < CODE_LENGTH; i++) {
                    boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
                }
                if (code.length() == CODE_LENGTH) {
                    onInputListener.onSucess(code);
                } else {
                    onInputListener.onInput();
                }
            }
        });
        // Added after the cell row, so in the FrameLayout it draws on top and receives the touches
        // aimed at the cells.
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 让输入框获得焦点并弹出数字键盘（等控件显示到窗口上之后）
     */
    public void showSoftInput() {
        editText.requestFocus();
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public interface OnInputListener {
        /** 输满位数 */
        void onSucess(String code);

        /** 输入有变化但还没输满 */
        void onInput();
    }
}
