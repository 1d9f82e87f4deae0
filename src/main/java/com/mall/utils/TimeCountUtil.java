/*
 * Counts down on a TextView such as a verification-code button: each tick disables clicks and
 * shows the seconds left, and onFinish restores its colour, label and clickability. Start it with
 * CountDownTimer.start().
 */
package com.mall.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.mall.ai.R;

public class TimeCountUtil extends CountDownTimer {

    private TextView tv;
    private Context mActivity;

    public TimeCountUtil(Context mActivity, long millisInFuture, long countDownInterval, TextView mtv) {

        super(millisInFuture, countDownInterval);

        this.mActivity=mActivity;
        this.tv=mtv;
    }
    @Override
    public void onTick(long millisUntilFinished) {

        tv.setClickable(false);
        tv.setTextSize(14);
        // Integer division floors, so 59,500 ms left shows 59s.
        tv.setText(millisUntilFinished / 1000 + "s");
        tv.setTextColor(mActivity.getResources().getColor(R.color.text));

    }

    @Override
    public void onFinish() {

        tv.setTextColor(mActivity.getResources().getColor(R.color.zhutise));
        tv.setTextSize(14);
        tv.setText("获取验证码");

        tv.setClickable(true);
    }
}
