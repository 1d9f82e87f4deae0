/*
 * A calculator page that multiplies perimeter by height and then by unit price. Text changes in
 * any of the three fields run update_sum, which parses them with Cloth01Fragment.parseOrZero. It
 * then fills text_yongliao_03 and text_total_price, or sets both to the placeholder label when any
 * input is not positive. Unlike the other two pages, it sets no default values.
 */
package com.mall.ai.ClothCalculator;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.mall.base.BaseFragment;
import com.mall.utils.DoubleCalculationUtil;
import com.mall.utils.DoubleUtil;

import cxy.com.validate.Validate;
import cxy.com.validate.annotation.Index;
import cxy.com.validate.annotation.Money;

public class Cloth03Fragment extends BaseFragment implements TextWatcher {


    @Index(1)
    @Money(keey = 2, msg = "周长最多为2位小数")
    EditText ev_perimeter;

    @Index(2)
    @Money(keey = 2, msg = "高度最多为2位小数")
    EditText ev_height;


    @Index(3)
    @Money(keey = 2, msg = "单价最多为2位小数")
    EditText ev_unit_price;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_cloth_03, container, false);
        ButterKnife.bind(this, view);
        Validate.reg(this);
        // With no defaults, update_sum first runs when the user types, and the outputs keep their
        // layout text until then.
        ev_perimeter.addTextChangedListener(this);
        ev_height.addTextChangedListener(this);
        ev_unit_price.addTextChangedListener(this);
        return view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        update_sum();
    }


    public void update_sum() {
        String perimeter = ev_perimeter.getText().toString();
        String height = ev_height.getText().toString();
        String unit_price = ev_unit_price.getText().toString();

        double perimeter_integer = 0.00;
        if (!TextUtils.isEmpty(perimeter)) {
            perimeter_integer = Cloth01Fragment.parseOrZero(perimeter);
        }
        double height_integer = 0.00;
        if (!TextUtils.isEmpty(height)) {
            height_integer = Cloth01Fragment.parseOrZero(height);
        }
        double unit_price_integer = 0.00;
        if (!TextUtils.isEmpty(unit_price)) {
            unit_price_integer = Cloth01Fragment.parseOrZero(unit_price);
        }
        // The int literal 0 is widened to 0.0 for the comparison, so this check matches the > 0.0
        // tests on the other pages.
        if (perimeter_integer > 0 && height_integer > 0 && unit_price_integer > 0){
            try {
                // total_cloth feeds both the amount shown and the price product, so the price is
                // computed from the unrounded amount, not from its formatted text.
                double total_cloth = DoubleCalculationUtil.mul(perimeter_integer, height_integer);
                double total_price = DoubleCalculationUtil.mul(total_cloth, unit_price_integer);
                setText(R.id.text_yongliao_03,DoubleUtil.Double2Decimal(total_cloth));
                setText(R.id.text_total_price,DoubleUtil.Double2Decimal(total_price));
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            setText(R.id.text_yongliao_03,"计算");
            setText(R.id.text_total_price,"计算");
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Validate.unreg(this);
    }
}
