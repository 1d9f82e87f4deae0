/*
 * Shows the fixed problem-detail layout under a title, reading no extras and making no requests.
 */
package com.mall.ai.Setting;

import android.os.Bundle;

import com.mall.ai.R;
import com.mall.base.BaseActivity;

/**
 * 问题详情：常见问题列表的每一行都打开这一页（不带参数），显示固定的帮助说明。
 */
public class ProblemDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_detail);
        ShowTit("问题详情");
    }
}
