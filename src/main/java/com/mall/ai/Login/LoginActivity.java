/*
 * Login screen. On creation it clears the saved token, closes every other activity and prefills
 * phone and password from preferences. The login button validates the inputs and then runs two
 * POST requests in sequence. The first checks phone and password and returns a list of accounts,
 * and its first entry's id and status feed the second, which returns a token. On success the
 * token, ids and credentials are saved and MainActivity is started. One back press arms a
 * two-second window, and a second press inside it ends the process.
 */
package com.mall.ai.Login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.mall.ai.MainActivity;
import com.mall.ai.R;
import com.mall.ai.Web.WebViewActivity;
import com.mall.base.BaseActivity;
import com.mall.model.CompanyListEntity;
import com.mall.model.LoginEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.ActivityStack;
import com.mall.utils.PreferencesUtils;
import com.mall.utils.RequestUtils;
import com.mall.utils.StatusNavUtils;
import com.mall.utils.qbbUtils;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends BaseActivity {
    /**
     * Read once when the activity object is created; onCreate scales the panel and logo from it.
     */
    int width = ScreenUtils.getScreenWidth();

    //以下控件由LoginActivity$$ViewBinder绑定
    LinearLayout ll_login;

    /**
     * Assigned by the view binder inside ButterKnife.bind, so they stay null until onCreate
     * reaches that call.
     */
    ImageView iv_logo;
    EditText ev_phone;
    EditText ev_password;
    CheckBox checkBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        // Must follow setContentView so the ids can be found, and precede every use of the view
        // fields below.
        ButterKnife.bind(this);

        setSwipeBackEnable(false);

        /**设置checkbox*/
        checkBox.setChecked(true);

        StatusNavUtils.setStatusBarColor(this, getResources().getColor(R.color.touming_zhutise));
        BarUtils.setStatusBarLightMode(this,true);

        // Example: on a 1080-pixel-wide screen the panel gets 378 and the logo 194, since the int
        // cast drops the .4 of 194.4.
        setWidth(R.id.linear_login_view,(int)(width*0.35));
        setWidth(R.id.image_logo,(int)(width*0.18));

        //清除登录token缓存
        PreferencesUtils.putString(this,"qbb_token","");

        /**关闭所有Activity->Login*/
        ActivityStack.getScreenManager().popAllActivityExcept(LoginActivity.class);


        // Prefills with the values saved after the last successful login; the third arguments
        // apply only when nothing is stored yet.
        String qbb_phone = PreferencesUtils.getString(this.baseContext,"qbb_phone","13800000000");
        String qbb_password = PreferencesUtils.getString(this.baseContext,"qbb_password","YOUR_PASSWORD");
        ev_phone.setText(qbb_phone);
        ev_password.setText(qbb_password);
    }


    /**
     * Called by the binder's listeners for four views; any other id matches no case and does
     * nothing.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.button_login:
                go_login_company();
                break;
            case R.id.text_forgot_password:
                startActivity(ForgetPasswordActivity.class);
                break;
            case R.id.text_user_xieyi:
                Bundle bundle = new Bundle();
                bundle.putString("load_url","https://app.example/app_ai/aboutus/UserAgreement.html");
                bundle.putString("load_url_title","用户协议");
                startActivity(WebViewActivity.class,bundle);
                break;
            case R.id.text_user_yinsi:
                Bundle bundle2 = new Bundle();
                bundle2.putString("load_url","https://app.example/app_ai/aboutus/UserPrivacyPolicy.html");
                bundle2.putString("load_url_title","隐私协议");
                startActivity(WebViewActivity.class,bundle2);
                break;
        }
    }

    /**
     * Checks run in order and only the first failure is shown. An empty phone or password shows
     * that field's hint, a phone rejected by qbbUtils.checkPhone shows a format error, and an
     * unticked agreement box blocks the request.
     */
    private void go_login_company(){
        String strPhone = ev_phone.getText().toString();
        String strPassword = ev_password.getText().toString();
        if (TextUtils.isEmpty(strPhone)){
            showToast(ev_phone.getHint().toString());
            return;
        }else if (!qbbUtils.checkPhone(strPhone)){
            showToast("手机号码格式不正确，请重新输入！");
            return;
        }else if (TextUtils.isEmpty(strPassword)) {
            showToast(ev_password.getHint().toString());
            return;
        }else if (!checkBox.isChecked()){
            showToast("请勾选用户协议/隐私政策");
            return;
        }

        // mRequest is inherited and replaced on each attempt; its JSON body is set from the map
        // before getRequest is called.
        mRequest = NoHttp.createStringRequest("https://app.example/app_ai/qdCtr/loginone", HttpIp.POST);
        Map<String, String> map = new HashMap<>();
        map.put("phone",strPhone);
        map.put("password",strPassword);
        map.put("logindevice", "android");
        map.put("registrationid", PreferencesUtils.getString(this, "registrationId"));
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<CompanyListEntity>(this,true, CompanyListEntity.class) {
            @Override
            public void doWork(CompanyListEntity response, String json) {
                showToast(response.getMsg());
                List<CompanyListEntity.DataBean> list = response.getData();
                // Only the first account is used; an empty list ends the flow after the message
                // toast, with no second request.
                if (list.size()>0) {
                    String strQbbDisinfoid = list.get(0).getDisinfoid();
                    int iDisableflag = list.get(0).getDisableflag();
                    go_login(strQbbDisinfoid,iDisableflag);
                }

            }
        },true);
    }

    /**
     * Status 1 or -1 stops with a dialog; any other value, for example 0, goes on to request a
     * token for that account id.
     */
    private void go_login(String strQbbDisinfoid,int iDisableflag){
        if (iDisableflag == 1){
            Dialog_error("此账号尚未审核通过，请等待...");
            return;
        }else if (iDisableflag == -1){
            Dialog_error("此账号已注销，如需恢复，请联系管理员。");
            return;
        }

        mRequest = NoHttp.createStringRequest("https://app.example/app_ai/qdCtr/login", HttpIp.POST);
        Map<String, String> map = new HashMap<>();
        map.put("qbbdisinfoid",strQbbDisinfoid);
        map.put("logindevice", "android");
        map.put("registrationid", PreferencesUtils.getString(this, "registrationId"));
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));

        getRequest(new CustomHttpListener<LoginEntity>(this,true,LoginEntity.class) {
            @Override
            public void doWork(LoginEntity response, String json) {
                showToast(response.getMsg());
                //把token存在本地
                PreferencesUtils.putString(baseContext, "qbb_token", response.getData().getToken());
                // The numeric ids are turned into text by string concatenation before storing.
                PreferencesUtils.putString(baseContext,"qbb_companyid",response.getData().getQbbDisinfo().getCompanyid()+"");
                PreferencesUtils.putString(baseContext,"qbb_userid",response.getData().getQbbDisinfo().getDisinfoid()+"");

                // Phone and password are read again from the fields when the response arrives, so
                // edits made during the request are what gets saved and prefilled next time.
                String strPhone = ev_phone.getText().toString();
                String strPassword = ev_password.getText().toString();
                //存手机号、密码
                PreferencesUtils.putString(baseContext,"qbb_phone",strPhone);
                PreferencesUtils.putString(baseContext,"qbb_password",strPassword);

                startActivity(MainActivity.class);
                //关闭Activity
                ActivityStack.getScreenManager().popOneActivity(LoginActivity.class);
            }
        },true);
    }

    //ALERT弹出框
    private void Dialog_error(String text){
        // A one-button dialog whose listener only dismisses it, so the user stays on this screen.
        final MaterialDialog dialog=new MaterialDialog(this);
        dialog.title("登录")
                .content(text)
                .btnNum(1)
                .btnText("确定")
                .btnTextColor(getResources().getColor(R.color.zhutise));
        dialog.show();

        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }
        );

    }

    /**
     * Static, so the flag is shared by every LoginActivity instance in the process.
     */
    private static Boolean isExit = false;
    /**
     * Returns false for every key without calling super; the back key only drives exitBy2Click.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //判断用户是否点击了“返回键”
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false ;
    }

    /**
     * The first back press sets isExit, shows a hint and schedules a reset after 2000 ms, and a
     * press before then finishes the activity and ends the process. Example: presses at 0 s and
     * 1.5 s exit, while presses at 0 s and 2.5 s only show the hint twice.
     */
    private void exitBy2Click() {
        final Timer tExit;
        if (isExit == false) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // Each armed window gets its own Timer, which cancels itself after resetting the flag
            // so its thread ends.
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    tExit.cancel();
                }
            }, 2000); // 2秒后重置退出标记

        } else {
            finish();
            System.exit(0);
        }
    }
}
