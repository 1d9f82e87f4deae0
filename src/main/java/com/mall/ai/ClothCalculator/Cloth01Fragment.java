/*
 * A calculator page that recomputes one result whenever any of three number fields or the radio
 * group changes. onCreateView binds the views, fills two defaults and only then registers itself
 * as listener. afterTextChanged and onCheckedChanged both call update_sum, which reads and parses
 * all three fields and writes either a computed value or a placeholder label into text_yongliao.
 * parseOrZero is static and package-visible, and the other two pages use it for their parsing.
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
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.mall.base.BaseFragment;
import com.mall.utils.DoubleCalculationUtil;
import com.mall.utils.DoubleUtil;

import cxy.com.validate.Validate;
import cxy.com.validate.annotation.Index;
import cxy.com.validate.annotation.Money;

public class Cloth01Fragment extends BaseFragment implements TextWatcher, RadioGroup.OnCheckedChangeListener {

    @Index(1)
    @Money(keey = 2, msg = "宽度最多为2位小数")
    EditText ev_width;

    @Index(2)
    @Money(keey = 2, msg = "折边损耗最多为2位小数")
    EditText ev_shunhao;


    @Index(3)
    @Money(keey = 2, msg = "褶皱倍数最多为2位小数")
    EditText ev_beishu;

    RadioGroup radioGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_cloth_01, container, false);
        // The views must be bound before the lines below touch ev_* or radioGroup; otherwise those
        // fields are still null.
        ButterKnife.bind(this, view);
        Validate.reg(this);
        // The defaults are set before the listeners are attached, so filling them does not run
        // update_sum while width is still empty.
        ev_shunhao.setText(String.valueOf(0.2));
        ev_beishu.setText(String.valueOf(2.0));
        ev_width.addTextChangedListener(this);
        ev_shunhao.addTextChangedListener(this);
        ev_beishu.addTextChangedListener(this);
        radioGroup.setOnCheckedChangeListener(this);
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

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        update_sum();
    }

    /**
     * Runs on every keystroke in any watched field, and each call reparses all three fields from
     * scratch. An empty field counts as 0, the same as text parseOrZero rejects.
     */
    public void update_sum() {
        String width = ev_width.getText().toString();
        String shunhao = ev_shunhao.getText().toString();
        String beishu = ev_beishu.getText().toString();
        double width_integer = 0.00;
        if (!TextUtils.isEmpty(width)) {
            width_integer = parseOrZero(width);
        }
        double shunhao_integer = 0.00;
        if (!TextUtils.isEmpty(shunhao)) {
            shunhao_integer = parseOrZero(shunhao);
        }
        double beishu_integer = 0.00;
        if (!TextUtils.isEmpty(beishu)) {
            beishu_integer = parseOrZero(beishu);
        }
        // The multiplier for shunhao is 2 unless the button rg_open_mode_01 is checked, in which
        // case it is 1. When nothing is checked, getCheckedRadioButtonId returns -1 and the value
        // stays 2.
        int defgle = 2;
        int radio_id = radioGroup.getCheckedRadioButtonId();
        if (radio_id == R.id.rg_open_mode_01) {
            defgle = 1;
        }else {
            radioGroup.getCheckedRadioButtonId();
        }
        // A computed result appears only when all three values are strictly positive. For example,
        // clearing ev_width leaves 0 > 0 false, so the placeholder is written even though the two
        // defaults are set.
        if (width_integer > 0.00 && shunhao_integer > 0.00 && beishu_integer > 0.00) {
            try {
                // The result is width times beishu plus shunhao times defgle, combined through
                // DoubleCalculationUtil's mul and add and formatted by Double2Decimal.
                double yongliao = DoubleCalculationUtil.add(DoubleCalculationUtil.mul(width_integer, beishu_integer),DoubleCalculationUtil.mul(shunhao_integer,defgle));
                setText(R.id.text_yongliao,DoubleUtil.Double2Decimal(yongliao));
            }catch (Exception e){
                e.printStackTrace();
            }finally {

            }
        }else {
            setText(R.id.text_yongliao,"计算");
        }

    }

    /**
     * The typed size, or 0 when the text is not a number yet, such as a lone ".". The other two
     * tabs parse with it too.
     */
    static double parseOrZero(String text) {
        // Double.valueOf also accepts forms such as "1e2" (100.0) and trims surrounding
        // whitespace. "NaN" parses to NaN, which fails the > 0 checks of the callers.
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return 0.00;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes the Validate.reg made in onCreateView.
        Validate.unreg(this);
    }
}
