/*
 * A whole-number variant of the plus/minus quantity box: the field accepts digits only and the
 * count is an int. Button clicks parse the field, step the count, rewrite the field and report the
 * count through getNowNumber, while typing passes the raw text to the listener's onTextChanged.
 * The setText in updateGoodsNumber also fires onTextChanged, so the listener hears both callbacks
 * on each click.
 */
package com.mall.utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.mall.ai.R;

public class CustomCountView2 extends FrameLayout implements TextWatcher {

    EditText tvNumber;
    int mGoodsNumber = 0;

    private MyEditListener myEditListener;

    public void setChangeListener(MyEditListener myEditListener) {
        this.myEditListener = myEditListener;
    }

    public CustomCountView2(Context context) {
        this(context, null);
    }

    public CustomCountView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCountView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_car_number_add_sub_layout, this, false);
        ButterKnife.bind(this, view);
        tvNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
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
        // Runs for any click routed here, even one matching neither id, and rewrites the field
        // from the stored count.
        updateGoodsNumber();
    }

    public void updateGoodsNumber() {
        tvNumber.setText(String.valueOf(mGoodsNumber));
        if(myEditListener!=null){
            myEditListener.getNowNumber(mGoodsNumber);
        }
    }

    public void addNumber() {
        // An empty field resets the count to 0 rather than stepping it, so an add click on an
        // empty field shows 0, not 1.
        if (TextUtils.isEmpty(tvNumber.getText())){
            mGoodsNumber = 0;
        }else {
            try {
                // For example, a field showing "4" gives 5.
                mGoodsNumber = Integer.valueOf(tvNumber.getText().toString())+1;
            } catch (NumberFormatException e) {
                // Text outside the int range keeps the current count.
            }
        }
    }

    public void subNumber() {
        // Works from the field text, as addNumber does, and never goes below 0. For example, a
        // typed "5" gives 4, and 0 stays 0.
        try {
            mGoodsNumber = Integer.valueOf(tvNumber.getText().toString());
        } catch (NumberFormatException e) {
            // Empty text, or text outside the int range, keeps the current count.
        }
        mGoodsNumber = mGoodsNumber - 1 < 0 ? 0 : mGoodsNumber - 1;
    }

    /**
     * The int count is widened to double here, while setGoodsNumber and the listener use int.
     */
    public double getGoodsNumber() {
        return mGoodsNumber;
    }

    public void setGoodsNumber(int mGoodsNumber) {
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
        // Puts the cursor after the last character, so text set by updateGoodsNumber leaves it at
        // the end.
        tvNumber.setSelection(tvNumber.getText().length());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public interface MyEditListener {
        void onTextChanged(CharSequence s);

        /**
         * Receives the count after each button click or setGoodsNumber call.
         */
        void getNowNumber(int mGoodsNumber);
    }


}
