/*
 * A plus/minus quantity box whose input rules come from setBaseData, called after construction
 * because init sets no input type. The stored count is a double that clicks step from the field
 * text through DoubleCalculationUtil and that typing overwrites through onTextChanged. The
 * listener only ever receives a parsed double, and only through onTextChanged, including for text
 * written by the view itself.
 */
package com.mall.utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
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
import com.mall.ai.Small.InputNumLengthFilter;

public class CustomCountView3 extends FrameLayout implements TextWatcher {

    EditText tvNumber;
    double mGoodsNumber = 0;

    private MyEditListener myEditListener;

    public void setChangeListener(MyEditListener myEditListener) {
        this.myEditListener = myEditListener;
    }

    public CustomCountView3(Context context) {
        this(context, null);
    }

    public CustomCountView3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCountView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_car_number_add_sub_layout, this, false);
        ButterKnife.bind(this, view);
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

    /**
     * 设置输入的基础数据
     * 0						表示 只能输入整数
     * 大于 0					表示 可以输入小数，并用 InputNumLengthFilter 按该数字限制位数
     * 负数					不做处理
     * @param decimal 指定位数
     */
    public void setBaseData(int decimal){
        if(decimal==0){
            tvNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else if(decimal>0){
            tvNumber.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // setFilters replaces any filters already on the field.
            tvNumber.setFilters(new InputFilter[]{ new InputNumLengthFilter(decimal,4)});
        }
    }
    public void updateGoodsNumber() {
        // Whole values in an integer-only field are shown without a decimal part, so 3.0 becomes
        // "3". With the decimal flag set, or for a value like 2.5, the double form is kept.
        if ((tvNumber.getInputType() & InputType.TYPE_NUMBER_FLAG_DECIMAL) == 0
                && mGoodsNumber == Math.rint(mGoodsNumber)) {
            tvNumber.setText(String.valueOf((long) mGoodsNumber));
        } else {
            tvNumber.setText(String.valueOf(mGoodsNumber));
        }
    }

    public void addNumber() {
        if (TextUtils.isEmpty(tvNumber.getText())) {
            mGoodsNumber = 0;
        } else {
            mGoodsNumber = DoubleCalculationUtil.add2(tvNumber.getText().toString(),"1");
        }
    }

    public void subNumber() {
        // The floor test uses the stored count, while the result comes from the field text. A
        // stored 0.5 gives 0; a stored 3 gives the text minus 1.
        mGoodsNumber = mGoodsNumber - 1 < 0 ? 0 : DoubleCalculationUtil.sub2(tvNumber.getText().toString(),"1");
    }

    public double getAllNumber() {
        return mGoodsNumber;
    }

    public void setGoodsNumber(double goodsNumber){
        this.mGoodsNumber = goodsNumber;
        // Unlike updateGoodsNumber, this prints the double form, so 2 shows as "2.0". Zero or a
        // negative value shows "0", and the field keeps the given value until, with a listener
        // set, onTextChanged parses that "0".
        if(mGoodsNumber>0){
            tvNumber.setText(String.valueOf(goodsNumber));
        }else {
            tvNumber.setText("0");
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text or a lone "." is replaced by "0". That re-enters this method and, with a
        // listener set, stores and reports 0.
        if(!TextUtils.isEmpty(s)&&!TextUtils.equals(s,".")){
            // The stored count follows typed text only while a listener is set.
            if (myEditListener != null) {
                if(!TextUtils.isEmpty(s)) {
                    tvNumber.setSelection(tvNumber.getText().length());
                    mGoodsNumber = Double.valueOf(tvNumber.getText().toString());
                    myEditListener.onTextChanged(Double.valueOf(s.toString()));
                }else {
                    mGoodsNumber = 0;
                    myEditListener.onTextChanged(0);
                }
            }
        }else {
            tvNumber.setText("0");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public interface MyEditListener {
        void onTextChanged(double mGoodsNumber);
    }


}
