/*
 * Shows the activity_no_login layout and nothing else; it holds no fields, listeners or requests.
 */
package com.mall.ai.Login;

import android.os.Bundle;

import com.mall.ai.R;
import com.mall.base.BaseActivity;

public class NoLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_login);
    }
}
