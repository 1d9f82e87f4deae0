/*
 * Home screen: a grid of feature tiles whose taps all go through OnClick. Most tiles first ask for
 * storage permission, some also for camera permission, and the center button shows a
 * personal-center popup. On create it fetches user statistics and the current app version from the
 * server. Each statistics response fills the public static socket and image-generation addresses
 * and builds or refreshes the popup, and the fetch repeats on every restart. Back needs two
 * presses within two seconds to close the app.
 */
package com.mall.ai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.mall.ai.AI.BlankHouseActivity;
import com.mall.ai.AI.DrawMaskActivity;
import com.mall.ai.AI.LibertyCreateActivity;
import com.mall.ai.Camera.BRImage2DActivity;
import com.mall.ai.ChatGPT.AiChatActivity;
import com.mall.ai.ClothCalculator.ClothCalculatorActivity;
import com.mall.ai.CollocationMake.CollocationMakeLandscapeActivity;
import com.mall.ai.Login.LoginActivity;
import com.mall.ai.Material.AIMaterialActivity;
import com.mall.ai.MyActivity.ScemeActivity;
import com.mall.ai.Photo.PhotoListActivity;
import com.mall.base.App;
import com.mall.base.BaseActivity;
import com.mall.model.AiUserDataEntity;
import com.mall.model.AppUpdate;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.ActivityStack;
import com.mall.utils.DateUtils;
import com.mall.utils.PreferencesUtils;
import com.mall.utils.StatusNavUtils;
import com.mall.utils.ToastUtil;
import com.mall.utils.qbbUtils;
import com.pgyer.pgyersdk.PgyerSDKManager;
import com.yolanda.nohttp.NoHttp;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import listener.OnBtnClickListener;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

public class MainActivity extends BaseActivity {

    /**
     * Assigned by the view binder in onCreate; null before bind and after unbind.
     */
    LinearLayout ll_head;
    Button but_center;

    FrameLayout fm_click_00;
    FrameLayout fm_click_01;
    FrameLayout fm_click_02;
    FrameLayout fm_click_03;
    FrameLayout fm_click_04;
    FrameLayout fm_click_05;
    FrameLayout fm_click_06;
    FrameLayout fm_click_07;
    FrameLayout fm_click_08;

    /**
     * Read once when the activity object is created; used for tile height and popup width.
     */
    private int sc_width = ScreenUtils.getScreenWidth();
    private int sc_height = ScreenUtils.getScreenHeight();

    /**
     * Storage only; used by the fragment_click_03 tile.
     */
    private String[] perms = new String[]{
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Storage plus camera; used by five tiles and the material button.
     */
    private String[] perms2 = new String[]{
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA};

    /**
     * Both stay empty until the first statistics response, and each response overwrites them with
     * the server base addresses plus a fixed suffix.
     */
    public static String BaseIp_ws = "";
    public static String ai_generate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        StatusNavUtils.setStatusBarColor(this, getResources().getColor(R.color.touming_zhutise));
        BarUtils.setStatusBarLightMode(this, true);
        setSwipeBackEnable(false);
        // Pushes the header below the status bar so it is not drawn under it.
        BarUtils.addMarginTopEqualStatusBarHeight(ll_head);
        load_view();
        load_user_data();
        load_update();
        new PgyerSDKManager.Init()
                .setContext(App.mInstance)
                .start();
        PgyerSDKManager.checkSoftwareUpdate(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.e("生命周期=onRestart");
        // Re-fetches statistics when returning from another screen so the popup's render count and
        // validity stay current; load_dialog reuses the existing dialog.
        load_user_data();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e("生命周期=onResume");
    }

    private void load_view() {
        // Tile height is a quarter of the screen width: a 1080 px wide screen gives 270, and the
        // same value goes to the grid row.
        setHeight(R.id.fragment_click_00, sc_width / 4);
        setHeight(R.id.linear_grid_view, sc_width / 4);
        // Adds a shrink-on-press effect to the nine tiles only; the center and material buttons
        // keep their normal look.
        ClickUtils.applyPressedViewScale(fm_click_00,
                fm_click_01,
                fm_click_02,
                fm_click_03,
                fm_click_04,
                fm_click_05,
                fm_click_06,
                fm_click_07,
                fm_click_08);
    }

    /**
     * Called by every bound listener and branches on the view id. Tiles that go through
     * requestPermission open only when all requested permissions are granted. AiChatActivity,
     * ClothCalculatorActivity and ScemeActivity open directly.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.button_click_center://个人中心
                // mDialog is built by load_dialog on the first statistics response, so a tap
                // before then does nothing.
                if (mDialog != null) {
                    mDialog.show();
                    // Width is set after show(): a 1920 px wide screen gives (int)(1920 / 3.8) =
                    // 505 px, and the height follows the content.
                    WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
                    lp.width = (int) (sc_width / 3.8);
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    mDialog.getWindow().setAttributes(lp);
                }
                break;

            case R.id.fragment_click_00://AI聊天
                startActivity(AiChatActivity.class);
                break;
            case R.id.fragment_click_01:
                requestPermission(perms2, BlankHouseActivity.class);
                break;
            case R.id.fragment_click_02:
                requestPermission(perms2, DrawMaskActivity.class);
                break;
            case R.id.fragment_click_03:
                requestPermission(perms, BRImage2DActivity.class);
                break;
            case R.id.fragment_click_04:
                requestPermission(perms2, LibertyCreateActivity.class);
                break;
            case R.id.fragment_click_05:
                requestPermission(perms2, CollocationMakeLandscapeActivity.class);
                break;
            case R.id.fragment_click_06://布料计算
                startActivity(ClothCalculatorActivity.class);
                break;
            case R.id.fragment_click_07:
                requestPermission(perms2, PhotoListActivity.class);
                break;
            case R.id.fragment_click_08://我的方案
                startActivity(ScemeActivity.class);
                break;
            case R.id.button_click_material://素材
                requestPermission(perms2, AIMaterialActivity.class);
                break;
        }
    }

    /**
     * Built once and reused; the four views below are its children, looked up at build time and
     * refilled on each response.
     */
    private AlertDialog mDialog = null;
    private ImageView iv_user_head = null;
    private TextView tv_user_phone = null;
    private TextView tv_user_render = null;
    private TextView tv_user_account = null;

    private void load_user_data() {
        // Assigns the inherited mRequest that getRequest sends. load_update assigns the same
        // field, so each request is built right before its own getRequest call.
        mRequest = NoHttp.createStringRequest("https://app-service.example/app_ai/ai_personal_center/statistic", HttpIp.POST);
        getRequest(new CustomHttpListener<AiUserDataEntity>(MainActivity.this, true, AiUserDataEntity.class) {
            @Override
            public void doWork(AiUserDataEntity bean, String Jarray) {
                // Appends fixed suffixes to the server-supplied bases, so those bases must end
                // with a separator for the joined address to be well formed.
                BaseIp_ws = bean.getData().getWs_request_address() + "webSocket/";
                ai_generate = bean.getData().getImg_request_address() + "ai/generate";
                load_dialog(bean.getData());
            }
        }, false);
    }

    /**
     * Builds the popup on the first call only, anchored top right, offset 25 dp and 60 dp, with no
     * dimming behind it. Every call then refills the avatar, phone, remaining render count and
     * account validity from bean.
     */
    private void load_dialog(AiUserDataEntity.DataBean bean) {
        if (mDialog == null) {
            AlertDialog.Builder rBuilder = new AlertDialog.Builder(baseContext, R.style.Theme_AppCompat_Dialog);
            View view2 = View.inflate(MainActivity.this, R.layout.dialog_main_center, null);
            iv_user_head = (ImageView) view2.findViewById(R.id.image_user_head);
            tv_user_phone = (TextView) view2.findViewById(R.id.text_phone);
            tv_user_render = (TextView) view2.findViewById(R.id.text_render);
            tv_user_account = (TextView) view2.findViewById(R.id.text_account_validity);

            Button btn_log_out = (Button) view2.findViewById(R.id.button_log_out);
            btn_log_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logout empties the stored qbb_token and opens LoginActivity. It then asks
                    // ActivityStack to pop every activity except LoginActivity, so the login
                    // screen is started before the pop and is the one kept.
                    PreferencesUtils.putString(baseContext, "qbb_token", "");
                    startActivity(new Intent(baseContext, LoginActivity.class));
                    ActivityStack.getScreenManager().popAllActivityExcept(LoginActivity.class);
                    mDialog.dismiss();
                }
            });

            mDialog = rBuilder.setView(view2).create();
            mDialog.setCancelable(false);
            mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            lp.gravity = Gravity.TOP | Gravity.RIGHT;
            lp.x = SizeUtils.dp2px(25);
            lp.y = SizeUtils.dp2px(60);
            mDialog.getWindow().setAttributes(lp);
        }

        setImageURI(iv_user_head, bean.getUser_head());
        tv_user_phone.setText(bean.getUser_phone());
        // Html.fromHtml lets only the number be coloured red inside the label.
        tv_user_render.setText(Html.fromHtml("渲染剩余： <font color=\"#e50808\">" + bean.getSurplus_render_quantity() + "</font> 张"));
        tv_user_account.setText(Html.fromHtml("账号有效期： <font color=\"#e50808\">" + bean.getAccount_validity() + "</font> 到期"));
    }

    /**
     * Requests every permission in the array at once, and activity opens only when isAll is true.
     * A partial grant just shows a toast. A permanent denial (quick) also opens the permission
     * settings screen so the user can grant access by hand.
     */
    public void requestPermission(String[] permission, Class<?> activity) {
        XXPermissions.with(this)
                .permission(permission)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            startActivity(activity);
                        } else {
                            ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.startPermissionActivity(baseContext);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    private void load_update() {
        mRequest = NoHttp.createStringRequest("https://app-service.example/app_ai/qdCtr/selectCurrentVersion", HttpIp.POST);
        getRequest(new CustomHttpListener<AppUpdate>(MainActivity.this, true, AppUpdate.class) {
            @Override
            public void doWork(AppUpdate bean, String Jarray) {
                // Prompts only when updatestatus is not 0, the local version code is below the
                // server's, and today differs from the day saved by the cancel button. For
                // example, with server code 12, local code 11 and status 1, it prompts unless the
                // user deferred earlier today; status 0 never prompts.
                int updatestatus = bean.getData().getUpdatestatus();
                int version = qbbUtils.getVersionCode(MainActivity.this);
                String nowDay = DateUtils.getDay();
                String lastUpdateDay = PreferencesUtils.getString(MainActivity.this, "update_app");
                boolean isUpdateDay = !TextUtils.equals(nowDay, lastUpdateDay);
                if (updatestatus != 0 && version < bean.getData().getAppversioncode() && isUpdateDay) {
                    load_update_view(bean.getData());
                }
            }
        }, false);
    }

    private void load_update_view(AppUpdate.DataBean bean) {
        UpdateAppUtils.init(this);
        String appVersionName = bean.getAppversionname();
        String apkUrl = bean.getDownloadurl();
        String updateLog = bean.getModifycontent();
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setCheckWifi(false);//是否只有在Wifi环境下检查更新
        updateConfig.setNeedCheckMd5(true);//是否需要校验Md5
        // Status 2 makes the update mandatory; any other non-zero status still reaches here and
        // allows cancelling.
        boolean isForceUpdate = bean.getUpdatestatus() == 2;
        updateConfig.setForce(isForceUpdate);//是否强制更新
        updateConfig.setNotifyImgRes(R.drawable.ic_logo_zhuomian);//通知栏图标
        UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("PLENTIFUL");
        UpdateAppUtils
                .getInstance()
                .apkUrl(apkUrl)
                .updateTitle(bean.getTitle() + "-" + appVersionName)
                .updateContent(updateLog)
                .uiConfig(uiConfig)
                .updateConfig(updateConfig)
                .setCancelBtnClickListener(new OnBtnClickListener() {
                    @Override
                    public boolean onClick() {
                        ToastUtil.showToast("暂不更新，明天将再次提醒！");
                        // Saving today's day is what makes load_update skip the prompt until the
                        // date changes.
                        PreferencesUtils.putString(MainActivity.this, "update_app", "" + DateUtils.getDay());
                        return false;
                    }
                })
                .update();
    }

    /**
     * Static, so it is shared by every MainActivity instance in the process.
     */
    private static Boolean isExit = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key returns false; only back triggers the double-press check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 退出操作
            exitBy2Click();
        }
        return false;
    }

    private void exitBy2Click() {
        // The first press sets the flag and schedules a one-shot timer that clears it after 2000
        // ms and then cancels itself. A second press inside that window finishes the activity and
        // ends the whole process.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                    tExit.cancel();
                }
            }, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }
}
