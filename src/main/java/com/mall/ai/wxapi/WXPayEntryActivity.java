/*
 * Shows the outcome of a WeChat payment: onCreate and onNewIntent hand the incoming intent to the
 * SDK, which calls back into onResp. onResp sets the text, the icon and the second button from the
 * error code and App.pay_type; OnClick then returns to the main screen or opens the order list,
 * trimming the activity stack.
 */
package com.mall.ai.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.mall.ai.Calculation.ToolOrderActivity;
import com.mall.ai.MainActivity;
import com.mall.ai.R;
import com.mall.base.App;
import com.mall.base.BaseActivity;
import com.mall.model.ClickEntity;
import com.mall.utils.ActivityStack;
import com.mall.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);
        ShowTit("支付结果");

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Lets the SDK read the payment result from the intent and call onReq or onResp on this
        // activity.
        api.handleIntent(getIntent(), this);
    }

    public void OnClick(View view) {
        switch (view.getId())
        {
            case R.id.button_pay_01:
                // Tells EventBus subscribers about the choice, then closes every screen but
                // MainActivity.
                EventBus.getDefault().post(new ClickEntity(1));
                ActivityStack.popAllActivityExcept(MainActivity.class);
                return;
            case R.id.button_pay_02:
                startActivity(ToolOrderActivity.class);
                // Leaves only MainActivity and the order screen on the stack.
                ActivityStack.popAllActivityExcept(MainActivity.class, ToolOrderActivity.class);
                return;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    //微信发送的请求将回调到onReq方法
    @Override
    public void onReq(BaseReq baseReq) {
    }

    //发送到微信请求的响应结果
    @Override
    public void onResp(BaseResp resp) {
        int result = resp.errCode;
        // For pay type 2 the back action runs, yet the views below are still updated.
        if (App.pay_type == 2)
            onBackPressed();
        // Only errCode 0 counts as success; any other value shows the failure text and icon.
        setText(R.id.text_pay_result, ((result == 0) ? "支付成功" : "支付失败"));
        setImageResource(R.id.image_pay_result, ((result == 0) ? R.drawable.ic_pay_result_yes : R.drawable.ic_pay_result_no));
        // The order-list button is shown only for pay type 1.
        setVisibility(R.id.button_pay_02, App.pay_type == 1);
        // Codes other than 0, -1 and -2 show no toast.
        switch (result)
        {
            case 0:
                ToastUtil.showToast("支付成功");
                break;
            case -1:
                ToastUtil.showToast("配置有误");
                break;
            case -2:
                ToastUtil.showToast("取消支付");
                break;
        }
    }

}
