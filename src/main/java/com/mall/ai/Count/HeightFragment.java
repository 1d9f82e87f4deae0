/*
 * Shows the mode 1 results of the cloth calculator. ClothCountActivity passes the width to
 * UpDateWidth, which fills five text views from it, or resets them all to one fixed label when the
 * width is 0.
 */
package com.mall.ai.Count;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.mall.base.BaseFragment;
import com.mall.utils.DoubleCalculationUtil;
import com.mall.utils.DoubleUtil;

public class HeightFragment extends BaseFragment {
    TextView tv_sp_num;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mLayout = inflater.inflate(R.layout.item_cloth_height, container, false);
        ButterKnife.bind(this, mLayout);
        return mLayout;

    }

    /**
     * All results scale from sp = w / 0.7 except the last two, which are w times 2 and times 2.5.
     * With w = 1.4: sp = 2.0, hb = 2.0 * 1.5 + 1.5 = 4.5, and the last two are 2.8 and 3.5; the
     * first result is sp divided by 1.3 through DoubleCalculationUtil.div.
     */
    public void UpDateWidth(double w) {
        double sp = w / 0.7;
        if (w == 0) {
            setText(R.id.text_sp_yongliao, "计算值");
            setText(R.id.text_sp_geshu, "计算值");
            setText(R.id.text_hb_yongliao, "计算值");
            setText(R.id.text_2b_yongliao, "计算值");
            setText(R.id.text_2_5b_yongliao, "计算值");
            return;
        }
        try {
            setText(R.id.text_sp_yongliao, DoubleUtil.Double2Decimal(DoubleCalculationUtil.div(sp, 1.3, 2)));
            setText(R.id.text_sp_geshu, DoubleUtil.Double2Decimal(sp));
            setText(R.id.text_hb_yongliao, DoubleUtil.Double2Decimal(sp * 1.5 + 1.5));
            setText(R.id.text_2b_yongliao, DoubleUtil.Double2Decimal(w * 2));
            setText(R.id.text_2_5b_yongliao, DoubleUtil.Double2Decimal(w * 2.5));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }
}
