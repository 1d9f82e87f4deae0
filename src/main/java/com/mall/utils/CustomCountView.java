/*
 * A plus/minus quantity box that holds a decimal count, inflating a shared add/sub layout and
 * binding its number field and buttons through ButterKnife. A button click reads the field text,
 * raises or lowers the count, writes the count back to the field and reports it through
 * getNowNumber. Typing instead reports the raw text through the listener's onTextChanged and keeps
 * the cursor at the end. Because updateGoodsNumber calls setText, each click reaches the listener
 * twice: first onTextChanged, then getNowNumber.
 */
package com.mall.utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class CustomCountView extends FrameLayout implements TextWatcher {

    EditText tvNumber;
    double mGoodsNumber = 0;

    private MyEditListener myEditListener;

    public void setChangeListener(MyEditListener myEditListener) {
        this.myEditListener = myEditListener;
    }

    public CustomCountView(Context context) {
        this(context, null);
    }

    public CustomCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is inflated with attachToRoot false and added by hand below. Binding must
        // come before tvNumber is used, since the field is null until then.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_car_number_add_sub_layout, this, false);
        ButterKnife.bind(this, view);
        tvNumber.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        tvNumber.addTextChangedListener(this);
        addView(view);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                addNumber();
                break;
            case R.id.tv_sub:
                subNumber();
                break;
        }
        updateGoodsNumber();
    }

    public void updateGoodsNumber() {
        // String.valueOf on a double always shows a decimal part, so a count of 3 appears as
        // "3.0".
        tvNumber.setText(String.valueOf(mGoodsNumber));
        if(myEditListener!=null){
            myEditListener.getNowNumber(mGoodsNumber);
        }
    }

    public void addNumber() {
        try {
            // Adds 1 to the parsed field text, so "2.5" gives 3.5. Empty or non-numeric text
            // throws, and the stored count is raised instead. The catch also covers errors from
            // String.format, since both are IllegalArgumentException subclasses.
            mGoodsNumber = Double.valueOf(String.format(tvNumber.getText().toString()))+1;
        } catch (IllegalArgumentException e) {
            mGoodsNumber = mGoodsNumber + 1;
        }
    }

    /**
     * The base is the field text, as in addNumber, so a typed value counts.
     */
    public void subNumber() {
        try {
            mGoodsNumber = Double.valueOf(tvNumber.getText().toString());
        } catch (NumberFormatException e) {
            // Text that is no number keeps the stored count.
        }
        // never goes below 1
        mGoodsNumber = mGoodsNumber - 1 < 1 ? 1 : mGoodsNumber - 1;
    }

    public double getGoodsNumber() {
        return mGoodsNumber;
    }

    public void setGoodsNumber(double mGoodsNumber) {
        this.mGoodsNumber = mGoodsNumber;
        updateGoodsNumber();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (myEditListener != null) {
            myEditListener.onTextChanged(s);
        }
        tvNumber.setSelection(tvNumber.getText().length());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public interface MyEditListener {
        void onTextChanged(CharSequence s);

        void getNowNumber(double mGoodsNumber);
    }


}
