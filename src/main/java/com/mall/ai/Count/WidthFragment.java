/*
 * Shows the mode 2 results: ClothCountActivity passes width and height to UpDateWidthAndHeight,
 * which writes five text views through BaseFragment.setText.
 */
package com.mall.ai.Count;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.mall.base.BaseFragment;
import com.mall.utils.DoubleUtil;

public class WidthFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mLayout = inflater.inflate(R.layout.item_cloth_width, container, false);
        ButterKnife.bind(this, mLayout);
        return mLayout;
    }

    public void UpDateWidthAndHeight(double width, double height) {
        double num_sp_double = width / 0.8;
        // The labels are reset only when both inputs are 0; a zero width with a nonzero height
        // still goes through the computation below.
        if (width == 0 && height == 0) {
            setText(R.id.text_width_sp_geshu, "计算值");
            setText(R.id.text_width_sp_yongliao, "计算值");
            setText(R.id.text_width_hb_yongliao, "计算值");
            setText(R.id.text_width_fs, "计算值(取整)");
            setText(R.id.text_width_yongliao, "计算值(取整)");
            return;
        }
        // Example with width 1.6: the count is 2.0, and the next two values are 3.6 and 2.0 * 1.7
        // + 3.6 = 7.0. The last value multiplies the rounded count from DoubleToEvenNum(width * 2
        // / 2.8) by height + 0.3.
        try {
            setText(R.id.text_width_sp_geshu, DoubleUtil.Double2Decimal(num_sp_double) + "");
            setText(R.id.text_width_sp_yongliao, DoubleUtil.Double2Decimal(num_sp_double * 1.8));
            setText(R.id.text_width_hb_yongliao, DoubleUtil.Double2Decimal(num_sp_double * 1.7 + 3.6));
            int num_fs = DoubleUtil.DoubleToEvenNum(width * 2 / 2.8);
            setText(R.id.text_width_fs, num_fs + "");
            setText(R.id.text_width_yongliao, DoubleUtil.Double2Decimal(num_fs * (height + 0.3)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
