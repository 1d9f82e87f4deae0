/*
 * Runs the cashier screen: onCreate reads the order id, address id, deadline and price from the
 * launching extras, starts the countdown, selects balance payment and asks the server for the
 * user's balance. The two payment rows call choose_style, which keeps pay_style and the two check
 * boxes in step, and the pay button dispatches on pay_style to pay_balance or pay_wx. Both payment
 * requests post the same body built by payParams, so the ids read in onCreate are what the server
 * receives.
 */
package com.mall.ai.Order;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.mall.ai.R;
import com.mall.base.App;
import com.mall.base.BaseActivity;
import com.mall.model.MyInfoEntity;
import com.mall.model.RequestEntity;
import com.mall.model.WxPayEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.RequestUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.Map;

import cn.iwgang.countdownview.CountdownView;

/**
 * 商城订单收银台：显示应付总额和剩余支付时间，选择余额或微信支付。
 * Intent 里 "mallOrderIdWx" 订单号、"addId" 收货地址 id、"deadline" 支付截止时间（毫秒时间戳）、"allPrice" 应付总额。
 */
public class PayActivity extends BaseActivity {

    /**
     * Read once in onCreate and sent unchanged with either payment request under the key
     * mallorderidwx.
     */
    private String mallOrderIdWx;
    /**
     * Shipping address id from the extras, sent as addid with either payment request.
     */
    private String addId;
    /** 1 余额，2 微信 */
    private int pay_style = 1;

    /**
     * Paired with checkBox02; choose_style checks one and clears the other, so they act as a radio
     * pair while pay_style holds the actual choice.
     */
    private CheckBox checkBox01;
    private CheckBox checkBox02;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ShowTit("收银台");
        checkBox01 = (CheckBox) findViewById(R.id.check_pay_01);
        checkBox02 = (CheckBox) findViewById(R.id.check_pay_02);

        Bundle bundle = getIntent().getExtras();
        mallOrderIdWx = bundle.getString("mallOrderIdWx");
        addId = bundle.getString("addId");
        // getLong returns 0 when the extra is missing, which makes remain negative below, so no
        // countdown starts.
        long deadline = bundle.getLong("deadline");
        setText(R.id.text_pay_price, "￥" + bundle.getString("allPrice"));

        // 剩余支付时间，已过截止时间则不倒计时
        long remain = deadline - System.currentTimeMillis();
        // Example: a deadline 15 minutes ahead gives remain = 900000 ms and the view counts down
        // from 15:00; a deadline already past leaves the countdown view unstarted.
        if (remain > 0) {
            ((CountdownView) findViewById(R.id.countdown_pay)).start(remain);
        }

        // Starts with balance selected so pay_style and the check boxes agree before the first
        // tap.
        choose_style(1);
        load_balance();
    }

    //余额
    private void load_balance() {
        // Fetches the user profile only to show the balance next to the balance option; no request
        // body is set here.
        mRequest = NoHttp.createStringRequest(HttpIp.my_info, HttpIp.POST);
        getRequest(new CustomHttpListener<MyInfoEntity>(this, true, MyInfoEntity.class) {
            @Override
            public void doWork(MyInfoEntity entity, String code) {
                setText(R.id.text_balance, "(" + entity.getData().getBalance() + ")元");
            }
        }, false);
    }

    /**
     * The pay button reads pay_style only, so it pays by whichever row was chosen last.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.click_pay_01:
                choose_style(1);
                break;
            case R.id.click_pay_02:
                choose_style(2);
                break;
            case R.id.button_pay:
                if (pay_style == 1) {
                    pay_balance();
                } else {
                    pay_wx();
                }
                break;
        }
    }

    /**
     * The only place the payment method changes after construction: pay_style and both check boxes
     * are updated together, so the checked row matches what the pay button will use.
     */
    private void choose_style(int style) {
        pay_style = style;
        checkBox01.setChecked(style == 1);
        checkBox02.setChecked(style == 2);
    }

    /**
     * Builds a fresh map per call; RequestUtils.RequestParam turns it into the JSON body passed to
     * both payment endpoints.
     */
    private Map<String, Object> payParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("mallorderidwx", mallOrderIdWx);
        map.put("addid", addId);
        return map;
    }

    //余额支付：成功后打开“我的订单”的待发货页
    private void pay_balance() {
        mRequest = NoHttp.createStringRequest(HttpIp.ye_order_pay, HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(payParams()));
        getRequest(new CustomHttpListener<RequestEntity>(this, true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity entity, String code) {
                // Shows the server's message, then opens the order list with index 2 and finishes,
                // so Back from there does not return to this cashier.
                showToast(entity.getMsg());
                Bundle bundle = new Bundle();
                bundle.putInt("index", 2);
                startActivity(MyorderActivity.class, bundle);
                finish();
            }
        }, true);
    }

    //微信支付：把服务器返回的支付参数原样交给微信
    private void pay_wx() {
        // The WeChat API handle is created and registered with the app id before the request is
        // sent, and the callback below captures it to send the payment.
        final IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(HttpIp.WX_APPID);
        mRequest = NoHttp.createStringRequest(HttpIp.wx_order_pay, HttpIp.POST);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(payParams()));
        getRequest(new CustomHttpListener<WxPayEntity>(this, true, WxPayEntity.class) {
            @Override
            public void doWork(WxPayEntity bean, String code) {
                // 商城订单：支付结果页不显示衣服工具订单的入口
                App.pay_type = 0;
                // Every field of the payment request is copied one to one from the server
                // response, after pay_type has been set so it is in place before WeChat returns.
                PayReq req = new PayReq();
                req.appId = bean.getData().getAppId();
                req.partnerId = bean.getData().getPartnerId();
                req.prepayId = bean.getData().getPrepayId();
                req.packageValue = bean.getData().getPackageValue();
                req.nonceStr = bean.getData().getNonceStr();
                req.timeStamp = bean.getData().getTimeStamp();
                req.sign = bean.getData().getSign();
                // sendReq hands the request to the WeChat app; the payment outcome does not come
                // back through this method.
                api.sendReq(req);
            }
        }, true);
    }
}
