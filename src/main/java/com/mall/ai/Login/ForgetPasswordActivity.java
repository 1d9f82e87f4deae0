/*
 * First step of a password reset: checks the phone number, asks the server for an SMS code, then
 * passes phone and code on to SettingPasswordActivity. A successful code request starts a
 * 60-second countdown on tv_getyzm that ticks once a second. The form container is sized to half
 * the screen width.
 */
package com.mall.ai.Login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.mall.ai.R;
import com.mall.base.BaseActivity;
import com.mall.model.RequestEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.RequestUtils;
import com.mall.utils.TimeCountUtil;
import com.mall.utils.qbbUtils;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordActivity extends BaseActivity {


    EditText phone;

    EditText code;

    TextView tv_getyzm;


    /**
     * Read once when the activity object is created, before onCreate; e.g. a 1080 px screen makes
     * linear_all 540 px wide.
     */
    private int width = ScreenUtils.getScreenWidth();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(ForgetPasswordActivity.this);
        ShowTit("忘记密码");

        setWidth(R.id.linear_all, width / 2);
    }


    /**
     * An empty field or a number that fails qbbUtils.checkPhone stops with a toast before any
     * request is made; the JSON body sends the phone together with status "0".
     */
    public void Clicked_getYZM(View view) {

        //获取验证码
        if (TextUtils.isEmpty(phone.getText())) {
            showToast("请输入手机号码");
            return;
        }
        if (!qbbUtils.checkPhone(phone.getText().toString())) {
            showToast("手机号码格式不正确，请重新输入！");
            return;
        }

        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/qsCtr/sendSms",
                HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone.getText().toString());
        map.put("status","0");
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));

        getRequest(new CustomHttpListener<RequestEntity>(this, true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity result, String str) {
                ForgetPasswordActivity.this.showToast(result.getMsg());
                // The countdown starts only in the success callback, so a failed request starts no
                // countdown.
                TimeCountUtil timeCountUtil = new TimeCountUtil(ForgetPasswordActivity.this, 60000L, 1000L, tv_getyzm);
                timeCountUtil.start();
            }
        }, true);

    }

    /**
     * Phone and code are passed on without checks here, empty values included; this screen
     * finishes, so going back from the next screen skips it.
     */
    public void Clicked_Next(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone.getText().toString());
        bundle.putString("code", code.getText().toString());

        startActivity(SettingPasswordActivity.class, bundle);
        finish();
    }
}
