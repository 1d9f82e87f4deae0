/*
 * A calculator page with five inputs and two outputs, text_fu_number and text_yongliao_02.
 * onCreateView binds the views, writes three defaults and then registers itself as text watcher on
 * all five fields. Each edit runs update_sum, which parses every field through
 * Cloth01Fragment.parseOrZero and either computes both outputs or resets both to the placeholder
 * label.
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

public class Cloth02Fragment extends BaseFragment implements TextWatcher {


    @Index(1)
    @Money(keey = 2, msg = "宽度最多为2位小数")
    EditText ev_width;

    @Index(2)
    @Money(keey = 2, msg = "高度最多为2位小数")
    EditText ev_height;

    @Index(3)
    @Money(keey = 2, msg = "折边损耗最多为2位小数")
    EditText ev_shunhao;


    @Index(4)
    @Money(keey = 2, msg = "褶皱倍数最多为2位小数")
    EditText ev_beishu;


    @Index(5)
    @Money(keey = 2, msg = "宽幅最多为2位小数")
    EditText ev_kuanfu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_cloth_02, container, false);
        ButterKnife.bind(this, view);
        Validate.reg(this);
        // As on the first page, the defaults are written before any watcher is attached, so they
        // trigger no update_sum call.
        ev_shunhao.setText(String.valueOf(0.2));
        ev_beishu.setText(String.valueOf(2.0));
        ev_kuanfu.setText(String.valueOf(2.8));

        ev_width.addTextChangedListener(this);
        ev_height.addTextChangedListener(this);
        ev_shunhao.addTextChangedListener(this);
        ev_beishu.addTextChangedListener(this);
        ev_kuanfu.addTextChangedListener(this);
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


    /**
     * An empty or unparsable field becomes 0.0, and any 0.0 input sends the method to the
     * placeholder branch.
     */
    public void update_sum() {
        String width = ev_width.getText().toString();
        String height = ev_height.getText().toString();
        String shunhao = ev_shunhao.getText().toString();
        String beishu = ev_beishu.getText().toString();
        String kuanfu = ev_kuanfu.getText().toString();

        double width_integer = 0.00;
        if (!TextUtils.isEmpty(width)) {
            width_integer = Cloth01Fragment.parseOrZero(width);
        }
        double height_integer = 0.00;
        if (!TextUtils.isEmpty(height)) {
            height_integer = Cloth01Fragment.parseOrZero(height);
        }
        double shunhao_integer = 0.00;
        if (!TextUtils.isEmpty(shunhao)) {
            shunhao_integer = Cloth01Fragment.parseOrZero(shunhao);
        }
        double beishu_integer = 0.00;
        if (!TextUtils.isEmpty(beishu)) {
            beishu_integer = Cloth01Fragment.parseOrZero(beishu);
        }


        double kuanfu_integer = 0.00;
        if (!TextUtils.isEmpty(kuanfu)) {
            kuanfu_integer = Cloth01Fragment.parseOrZero(kuanfu);
        }

        // All five values must be strictly positive; a single zero, negative or unparsable field
        // resets both outputs.
        if (width_integer > 0.0 && height_integer > 0.0 && shunhao_integer > 0.0 && beishu_integer > 0.0
                && kuanfu_integer > 0.0){
            try {
                // The width-times-beishu product is divided by kuanfu with a scale of 2 and passed
                // to DoubleToEvenNum. The resulting int is both displayed and used as the count in
                // the total.
                double fu_number = DoubleCalculationUtil.mul(width_integer, beishu_integer);
                double fenmu = DoubleCalculationUtil.div(fu_number, kuanfu_integer, 2);
                int fuA = DoubleUtil.DoubleToEvenNum(fenmu);
                // height and shunhao are summed with plain double addition before the multiply, so
                // only the product goes through DoubleCalculationUtil.
                double total = DoubleCalculationUtil.mul(fuA, height_integer + shunhao_integer);
                setText(R.id.text_fu_number,String.valueOf(fuA));
                setText(R.id.text_yongliao_02,DoubleUtil.Double2Decimal(total));
            }catch (Exception e){
                e.printStackTrace();
            }finally {

            }
        }else {
            setText(R.id.text_fu_number,"计算");
            setText(R.id.text_yongliao_02,"计算");
        }





    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Validate.unreg(this);
    }
}
