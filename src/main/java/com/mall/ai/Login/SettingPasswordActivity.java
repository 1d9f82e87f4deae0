/*
 * Sets a new password for a phone number whose verification code came from an earlier screen.
 * onCreate reads phone and code from the launching intent's extras. Clicked_setting checks that
 * the two password fields are filled in and match, then posts phone, password and code to the
 * forget-password endpoint. On reply it shows the server's message and finishes the screen.
 */
package com.mall.ai.Login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.RequestEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.RequestUtils;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.Map;

public class SettingPasswordActivity extends BaseActivity {

    EditText password;
    EditText again_password;

    private String phone = "";
    private String code = "";
    /**
     * Screen width is read when the activity object is created; onCreate sets linear_all to half
     * of it, so 1080 px gives 540.
     */
    private int width = ScreenUtils.getScreenWidth();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_password);
        ButterKnife.bind(this);
        ShowTit("设置密码");

        // The extras must carry phone and code, because both are sent unchanged with the request.
        Bundle bundle = getIntent().getExtras();
        phone = bundle.getString("phone");
        code = bundle.getString("code");
        setWidth(R.id.linear_all, width / 2);
    }

    public void Clicked_setting(View view) {
        if (TextUtils.isEmpty(password.getText())) {
            showToast(password.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(again_password.getText())) {
            showToast(again_password.getHint().toString());
            return;
        }
        // TextUtils.equals compares contents, so matching text in the two fields passes even
        // though the Editable objects differ.
        if (!TextUtils.equals(password.getText(), again_password.getText())) {
            showToast("输入密码不一致，请重新输入！");
            return;
        }

        mRequest = NoHttp.createStringRequest("https://app.example/app_ai/qdCtr/forgetPassword", HttpIp.POST);
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password.getText().toString());
        map.put("code", code);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<RequestEntity>(SettingPasswordActivity.this, true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity requestEntity, String msg) {
                // finish runs from doWork, after the reply's message has been shown.
                showToast(requestEntity.getMsg());
                finish();
            }
        }, true);
    }
}
