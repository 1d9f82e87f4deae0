/*
 * Computes mode 3's total price from a length typed in ev_zhouchang, a unit price in ev_price and
 * a preset height held in qb_height. setQBHeight is the single compute path. The activity's radio
 * group calls it with a new height, and afterTextChanged calls it with the stored height whenever
 * either field changes.
 */
package com.mall.ai.Count;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.mall.base.BaseFragment;
import com.mall.utils.DoubleCalculationUtil;
import com.mall.utils.DoubleUtil;

import cxy.com.validate.Validate;
import cxy.com.validate.annotation.Index;
import cxy.com.validate.annotation.Money;

public class widthByHeightFragment extends BaseFragment implements TextWatcher{
    TextView tv_height;
    TextView tv_price;
    @Index(1)
    @Money(msg = "最多为2位小数")
    EditText ev_zhouchang;
    @Index(2)
    @Money(msg = "最多为2位小数")
    EditText ev_price;


    /**
     * Starts at 0, which setQBHeight still displays but treats as a reason to skip pricing;
     * onCreateView sets it to 2.8.
     */
    private double qb_height = 0.0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mLayout = inflater.inflate(R.layout.item_width_by_width, container, false);
        ButterKnife.bind(this, mLayout);
        Validate.reg(this);

        ev_zhouchang.addTextChangedListener(this);
        ev_price.addTextChangedListener(this);
        // Runs after the views are bound and both watchers are attached; the fields are still
        // empty at this point, so only tv_height changes.
        setQBHeight(2.8);
        return mLayout;
    }

    /**
     * Any empty or unparsable field ends the method early and leaves tv_price as it was. Example:
     * length 4, height 2.8 and price 10 give mul(4, 2.8) = 11.2 and a total of 112.0.
     */
    public void setQBHeight(double height) {
        qb_height = height;
        tv_height.setText(qb_height+"");

        if (qb_height==0) return;

        String vv = ev_zhouchang.getText().toString();
        if (TextUtils.isEmpty(vv)) return;
        Double width;
        try {
            width = Double.parseDouble(vv);
        } catch (NumberFormatException e) {
            return;
        }

        vv = ev_price.getText().toString();
        if (TextUtils.isEmpty(vv)) return;
        Double price;
        try {
            price = Double.parseDouble(vv);
        } catch (NumberFormatException e) {
            return;
        }

        double result = DoubleCalculationUtil.mul(width,qb_height)*price;
        tv_price.setText(DoubleUtil.Double2Decimal(result));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Validate.unreg(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        setQBHeight(qb_height);
    }
}
