/*
 * Settings screen. Each tap lands in OnClick, which opens another screen or asks the server for
 * the current version. It can also show a confirmation dialog for logout, account deletion or
 * cache clearing, or start the NFC write flow. The price switch is saved in preferences under
 * "show_price" and broadcast on EventBus every time it changes. Logout and account deletion both
 * blank the stored token and bring up the login screen with the other activities popped.
 */
package com.mall.ai.Setting;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.mall.ai.Address.AddressListActivity;
import com.mall.ai.Login.LoginActivity;
import com.mall.ai.NFC.NFCWriteActivity;
import com.mall.ai.NFC.NFCWriteByYTJActivity;
import com.mall.ai.R;
import com.mall.ai.Web.WebViewActivity;
import com.mall.base.BaseActivity;
import com.mall.model.AppUpdate;
import com.mall.model.ClickPriceShowEntity;
import com.mall.model.NFCCodeEntity;
import com.mall.model.RequestEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.ActivityStack;
import com.mall.utils.DateUtils;
import com.mall.utils.GlideCacheUtil;
import com.mall.utils.PreferencesUtils;
import com.mall.utils.StatusBarUtil;
import com.mall.utils.ToastUtil;
import com.mall.utils.qbbUtils;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.NoHttp;

import listener.OnBtnClickListener;

import model.UiConfig;
import model.UpdateConfig;

import org.greenrobot.eventbus.EventBus;

import update.UpdateAppUtils;

public class MySettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Price display switch, filled in by the view binder during ButterKnife.bind.
     */
    Switch aSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);

        ButterKnife.bind(this);
        ShowTit("我的设置");

        // The listener is attached before setChecked. If the stored value (default true) differs
        // from the layout's starting state, onCheckedChanged fires at once, saving the same value
        // again and posting an event.
        aSwitch.setOnCheckedChangeListener(this);
        aSwitch.setChecked(PreferencesUtils.getBoolean(this, "show_price", true));

        qbbUtils.getAppVersionName(this);

        setText(R.id.text_versionName, qbbUtils.getVersionName(MySettingActivity.this));
        // The cache size label is measured only here, at creation, and is overwritten when the
        // cache is cleared.
        setText(R.id.text_cachesize, GlideCacheUtil.getInstance().getCacheSize(this));
    }

    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.text_setting_01:
                Bundle bundle = new Bundle();
                bundle.putString("address_type", "0");
                startActivity(AddressListActivity.class, bundle);
                break;

            case R.id.text_setting_02:
                startActivity(FeedbackActivity.class);
                break;

            case R.id.text_setting_03:
                startActivity(CommonproblemActivity.class);
                break;

            case R.id.text_setting_04:
                Bundle bundle1 = new Bundle();
                // WebViewActivity is handed the page address and its title under these two keys;
                // the privacy policy case below uses the same pair.
                bundle1.putString("load_url", "https://app.shop.example/app_ai/aboutus/UserAgreement.html");
                bundle1.putString("load_url_title", "服务协议");
                startActivity(WebViewActivity.class, bundle1);
                break;

            case R.id.text_setting_07:
                Bundle bundle2 = new Bundle();
                bundle2.putString("load_url", "https://app.shop.example/app_ai/aboutus/UserPrivacyPolicy.html");
                bundle2.putString("load_url_title", "隐私政策");
                startActivity(WebViewActivity.class, bundle2);
                break;

            case R.id.fragment_setting_update:
                // mRequest is assigned just before getRequest, which receives only the listener,
                // so the request must be built first.
                mRequest = NoHttp.createStringRequest("https://app.shop.example/app_ai/qdCtr/selectCurrentVersion", HttpIp.POST);
                getRequest(new CustomHttpListener<AppUpdate>(this, true, AppUpdate.class) {
                    @Override
                    public void doWork(AppUpdate responseBean, String response) {
                        // A null data block means the server offers no release, which is reported
                        // as already up to date.
                        if (responseBean.getData() == null) {
                            ToastUtil.showToast("当前为最新版本！");
                            return;
                        }
                        int updatestatus = responseBean.getData().getUpdatestatus();
                        int version = qbbUtils.getVersionCode(MySettingActivity.this);
                        // Both conditions must hold. Example: local code 12, server code 13 and
                        // updatestatus 1 opens the update dialog; updatestatus 0, or a server code
                        // of 12, shows the up-to-date toast.
                        if (updatestatus != 0 && version < responseBean.getData().getAppversioncode().intValue())
                            load_update(responseBean.getData());
                        else
                            ToastUtil.showToast("当前为最新版本！");
                    }
                }, true);
                break;

            case R.id.text_setting_06:
                MaterialDialog dialog = new MaterialDialog(this);
                dialog.title("退出")
                        .content("是否确定要退出到登录页面？")
                        .btnText("取消", "确定")
                        .show();
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {//取消
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {//确定
                            @Override
                            public void onBtnClick() {
                                // The token is blanked and analytics signed off. The login screen
                                // is started before popAllActivityExcept runs, so LoginActivity is
                                // the one screen spared by the pop.
                                PreferencesUtils.putString(MySettingActivity.this, "qbb_token", "");
                                MobclickAgent.onProfileSignOff();
                                startActivity(new Intent(MySettingActivity.this, LoginActivity.class));
                                ActivityStack.getScreenManager().popAllActivityExcept(LoginActivity.class);
                                dialog.dismiss();
                            }
                        });
                break;

            case R.id.text_setting_del:
                MaterialDialog dialog_del = new MaterialDialog(this);
                dialog_del.title("账号注销")
                        .content("注销后将无法登陆，需重新注册使用，是否确定注销该账号？")
                        .btnText("取消", "确定")
                        .show();
                dialog_del.setOnBtnClickL(
                        new OnBtnClickL() {//取消
                            @Override
                            public void onBtnClick() {
                                dialog_del.dismiss();
                            }
                        },
                        new OnBtnClickL() {//确定
                            @Override
                            public void onBtnClick() {
                                // The dialog is closed first; nothing changes locally until
                                // load_del's request succeeds.
                                dialog_del.dismiss();
                                load_del();
                            }
                        });
                break;

            case R.id.fragment_setting_clearn:
                MaterialDialog dialog2 = new MaterialDialog(this);
                dialog2.title("清除")
                        .content("是否确定清除本地缓存？")
                        .btnText("取消", "确定")
                        .show();
                dialog2.setOnBtnClickL(
                        new OnBtnClickL() {//取消
                            @Override
                            public void onBtnClick() {
                                dialog2.dismiss();
                            }
                        },
                        new OnBtnClickL() {//确定
                            @Override
                            public void onBtnClick() {
                                dialog2.dismiss();
                                // The label is set straight to "0.0B" instead of measuring the
                                // cache again.
                                GlideCacheUtil.getInstance().clearImageDiskCache(MySettingActivity.this);
                                setText(R.id.text_cachesize, "0.0B");
                            }
                        });
                break;

            case R.id.text_nfc:
                // Without NFC hardware the method returns here, so neither NFC flow starts.
                if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC)) {
                    Toast.makeText(this, "该设备不支持NFC", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The "boo_write_nfc" flag is saved as true once the passcode is accepted, so
                // later taps skip the dialog and go straight to getCode.
                if (PreferencesUtils.getBoolean(MySettingActivity.this, "boo_write_nfc", false)) {
                    getCode();
                } else {
                    final PasswordDialog dialog1 = new PasswordDialog(this);
                    dialog1.show(getFragmentManager(), "passwordDialog");
                    dialog1.OnPasswordClickListener(new PasswordDialog.OnPasswordClickListener() {
                        @Override
                        public void OnPasswordClickListener(String password) {
                            // The entered passcode must equal a fixed string. A mismatch only
                            // shows a toast and leaves the flag unset, so the dialog returns on
                            // the next tap.
                            if (TextUtils.equals(password, "635241")) {
                                PreferencesUtils.putBoolean(MySettingActivity.this, "boo_write_nfc", true);
                                getCode();
                            } else {
                                ToastUtil.showToast("口令输入不正确");
                            }
                        }
                    });
                }
                break;

            case R.id.text_nfc_ytj:
                if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC)) {
                    Toast.makeText(this, "该设备不支持NFC", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(NFCWriteByYTJActivity.class);
                break;
        }
    }

    private void getCode() {
        mRequest = NoHttp.createStringRequest("https://app.shop.example/app_ai/nfc/getcode", HttpIp.POST);
        getRequest(new CustomHttpListener<NFCCodeEntity>(MySettingActivity.this, true, NFCCodeEntity.class) {
            @Override
            public void doWork(NFCCodeEntity responseBean, String response) {
                // Only a positive code opens NFCWriteActivity, with the code in its extras; zero
                // or a negative value does nothing.
                int code = responseBean.getData().getCode();

                if (code > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("code", code);
                    startActivity(NFCWriteActivity.class, bundle);
                }
            }
        }, false);
    }

    private void load_del() {
        // Asks the server to delete the account; the local token stays in place unless the reply
        // reaches doWork.
        mRequest = NoHttp.createStringRequest("https://app.shop.example/app_ai/qdCtr/delete", HttpIp.POST);
        getRequest(new CustomHttpListener<RequestEntity>(MySettingActivity.this, true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity responseBean, String response) {
                showToast(responseBean.getMsg());
                // After 1000 ms, enough for the message toast, the token is blanked and the stack
                // reduced to the login screen. The steps match logout, minus the analytics
                // sign-off.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PreferencesUtils.putString(MySettingActivity.this, "qbb_token", "");
                        startActivity(new Intent(MySettingActivity.this, LoginActivity.class));
                        ActivityStack.getScreenManager().popAllActivityExcept(LoginActivity.class);
                    }
                }, 1000);
            }
        }, true);
    }

    private void load_update(AppUpdate.DataBean bean) {
        UpdateAppUtils.init(this);
        String versionName = bean.getAppversionname();
        String apkUrl = bean.getDownloadurl();//下载地址
        String updateContent = bean.getModifycontent();//更新内容

        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setCheckWifi(false);//是否检测wifi
        updateConfig.setNeedCheckMd5(true);//是否校验md5
        // Status 2 makes the update mandatory. Other non-zero values, the only ones that reach
        // here, leave it optional.
        updateConfig.setForce(bean.getUpdatestatus() == 2);//是否强制更新
        updateConfig.setNotifyImgRes(R.drawable.ic_logo);//通知栏logo

        UiConfig uiConfig = new UiConfig();
        // "PLENTIFUL" picks one of the update library's built-in dialog layouts; the other
        // UiConfig fields keep their defaults.
        uiConfig.setUiType("PLENTIFUL");

        //updateConfig不是必须配置，uiConfig也不是，但想自定义，就只要配置你想自定义的就可以了
        UpdateAppUtils
                .getInstance()
                .apkUrl(apkUrl)//新版app下载地址
                .updateTitle("发现新版本" + versionName)//更新标题
                .updateContent(updateContent)//更新内容
                .uiConfig(uiConfig)//更新界面ui配置，null为默认样式
                .updateConfig(updateConfig)//更新配置
                .setCancelBtnClickListener(new OnBtnClickListener() {
                    @Override
                    public boolean onClick() {
                        // Cancelling stores the current DateUtils.getDay() value under
                        // "update_app", and false is returned to the update library.
                        ToastUtil.showToast("暂不更新，明天将再次提醒！");
                        PreferencesUtils.putString(MySettingActivity.this, "update_app", "" + DateUtils.getDay());
                        return false;
                    }
                })
                .update();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The choice is saved, then ClickPriceShowEntity is posted so any EventBus subscriber can
        // show or hide prices without reading preferences again.
        PreferencesUtils.putBoolean(this, "show_price", isChecked);
        EventBus.getDefault().post(new ClickPriceShowEntity(isChecked));
    }
}
