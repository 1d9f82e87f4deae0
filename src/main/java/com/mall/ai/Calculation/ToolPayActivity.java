/*
 * Checkout screen that pays an order or a stock supplement, either from the wallet balance or
 * through the WeChat SDK, with an optional coupon. The amount, the page kind and the order id come
 * from intent extras set by the screen that opens it. onCreate shows the price and then loads the
 * balance and the unused coupons. Taps on the payment rows, the coupon row and the pay button all
 * arrive in OnClick. Picking a coupon in the dialog sets coupon_id, which both payment requests
 * send. Every request reuses the shared mRequest and goes out through getRequest with a
 * CustomHttpListener.
 */
package com.mall.ai.Calculation;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.mall.ai.R;
import com.mall.base.App;
import com.mall.base.BaseActivity;
import com.mall.base.PayTypeEnum;
import com.mall.model.MyCouponEntity;
import com.mall.model.MyInfoEntity;
import com.mall.model.RequestEntity;
import com.mall.model.ToolOrderCouponPriceEntity;
import com.mall.model.WxPayEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.DoubleUtil;
import com.mall.utils.PriceUtil;
import com.mall.utils.RequestUtils;
import com.mall.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.Map;

/**
 * 工具箱 支付界面
 */
public class ToolPayActivity extends BaseActivity implements ToolPayCouponDialog.OnCouponClickListener {

    /**
     * Together with pay_style, pay_page selects the payment type code that PayTypeEnum supplies
     * for the payment requests.
     */
    private int pay_page;
    private double pay_price;
    private String pay_order_id;
    private int pay_style = 1;//1余额 2微信
    /**
     * When false, a successful balance payment opens the order list before leaving;
     * ToolOrderFragment always passes true.
     */
    private boolean flag_close_page;

    CheckBox checkBox01;
    CheckBox checkBox02;
    private ToolPayCouponDialog dialog = null;
    /**
     * Stays null until the user picks a coupon, and the payment requests then send null as
     * coupon_id.
     */
    private Integer coupon_id = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_pay);
        ButterKnife.bind(this);
        ShowTit("收银台");

        Bundle bundle = getIntent().getExtras();
        // Without extras the screen stays open, the balance and coupons are not loaded, and the
        // pay fields keep their defaults.
        if (bundle == null) {
            ToastUtil.showToast("打开失败！");
            return;
        }

        pay_page = bundle.getInt("pay_page");
        pay_price = bundle.getDouble("pay_price");
        pay_order_id = bundle.getString("pay_order_id");
        flag_close_page = bundle.getBoolean("flag_close_page");

        setText(com.mall.ai.R.id.text_pay_price, PriceUtil.changTVsize(DoubleUtil.Double2Decimal(pay_price)));
        // Balance is the default method; get_Yedata switches to WeChat when the balance is exactly
        // zero.
        pay_style = 1;
        checkBox01.setChecked(true);
        checkBox02.setChecked(false);

        get_Yedata();
        load_coupon();
    }


    @Override
    protected void onRestart() {
        super.onRestart();

        // Reloads the balance when the screen comes back to the foreground after being stopped,
        // for example after another app covered it.
        get_Yedata();
    }

    private void get_Yedata() {

        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/user_wallet/detail", HttpIp.POST);
        getRequest(new CustomHttpListener<MyInfoEntity>(this, true, MyInfoEntity.class) {
            @Override
            public void doWork(MyInfoEntity bean, String msgString) {
                double balance = bean.getData().getBalance();
                setText(com.mall.ai.R.id.text_price, "(" + balance + ")元");

                // The test is for exactly zero, so any positive balance keeps the balance option
                // selected, even one smaller than the order total.
                if (balance == 0) {
                    pay_style = 2;
                    checkBox01.setChecked(false);
                    checkBox02.setChecked(true);
                }
            }
        }, false);
    }

    private void load_coupon() {
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/coupon/list", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("status", 0);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));

        getRequest(new CustomHttpListener<MyCouponEntity>(this, true, MyCouponEntity.class) {
            @Override
            public void doWork(MyCouponEntity bean, String msgString) {

                // The coupon row does nothing until this dialog exists; each call to load_coupon
                // builds a new dialog from the fresh list.
                dialog = new ToolPayCouponDialog(bean.getData().getList());
                dialog.setOnCouponClickListener(ToolPayActivity.this);

            }
        }, false);

    }

    public void OnClick(View v) {
        switch (v.getId()) {
            case com.mall.ai.R.id.click_01: {
                pay_style = 1;
                checkBox01.setChecked(true);
                checkBox02.setChecked(false);
                break;
            }
            case com.mall.ai.R.id.click_02: {
                pay_style = 2;
                checkBox01.setChecked(false);
                checkBox02.setChecked(true);
                break;
            }
            case com.mall.ai.R.id.button_pay: {

                // pay_style is 1 or 2 here, set either by the two rows or by the zero-balance
                // check.
                if (pay_style == 1) {
                    initYePay();
                } else if (pay_style == 2) {
                    initWxPay();
                }
                break;
            }
            case com.mall.ai.R.id.click_coupon: {

                if (dialog != null) {
                    dialog.show(getFragmentManager(), "click_coupon");
                }
                break;
            }
        }

    }

    private void initYePay() {

        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/user_wallet/pay", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", pay_order_id);
        map.put("type", PayTypeEnum.getPayType(pay_page, pay_style).getPay_type());
        map.put("coupon_id", coupon_id);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));

        getRequest(new CustomHttpListener<RequestEntity>(this, true, RequestEntity.class) {
            @Override
            public void doWork(RequestEntity bean, String msgString) {

                showToast(bean.getMsg());
                if (!flag_close_page) {
                    startActivity(ToolOrderActivity.class);
                }
                // Leaves the pay screen once the server accepts the balance payment.
                onBackPressed();
            }
        }, true);
    }

    private void initWxPay() {
        // The API object is created and registered for each payment and held in a final local so
        // the response callback can send the PayReq through it.
        final IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/app_wx/pay", HttpIp.POST);

        Map<String, Object> map = new HashMap<>();
        map.put("order_id", pay_order_id);
        map.put("type", PayTypeEnum.getPayType(pay_page, pay_style).getPay_type());
        map.put("coupon_id", coupon_id);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));

        getRequest(new CustomHttpListener<WxPayEntity>(this, true, WxPayEntity.class) {
            @Override
            public void doWork(WxPayEntity bean, String msgString) {
                // The server's message is shown as soon as the signed data arrives; this screen
                // stays open after sendReq and does not handle the payment result itself.
                App.pay_type = 1; //1微信支付  2余额支付
                showToast("" + bean.getMsg());
                //支付
                PayReq req = new PayReq();
                // Every field of the PayReq is copied unchanged from the server response; the app
                // adds no values of its own.
                req.appId = bean.getData().getAppId();
                req.partnerId = bean.getData().getPartnerId();
                req.prepayId = bean.getData().getPrepayId();
                req.packageValue = bean.getData().getPackageValue();
                req.nonceStr = bean.getData().getNonceStr();
                req.timeStamp = bean.getData().getTimeStamp();
                req.sign = bean.getData().getSign();
                api.sendReq(req);
            }
        }, true);
    }


    @Override
    public void onClickListener(View v, MyCouponEntity.DataBean.ListBean bean) {

        // The chosen coupon applies to both payment methods; the discounted total comes from the
        // server and is not calculated here.
        coupon_id = bean.getCoupon_id();
        setText(com.mall.ai.R.id.text_coupon_title, bean.getCoupon_title());

        load_coupon_price(coupon_id);

    }

    private void load_coupon_price(Integer coupon_id) {

        mRequest = NoHttp.createStringRequest("https://shop.example/app_ai/customize_tool_order/get_coupon_price", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", pay_order_id);
        map.put("coupon_id", coupon_id);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<ToolOrderCouponPriceEntity>(this, true, ToolOrderCouponPriceEntity.class) {
            @Override
            public void doWork(ToolOrderCouponPriceEntity bean, String msgString) {

                // Only the displayed amount changes; pay_price keeps the amount passed in the
                // extras.
                setText(com.mall.ai.R.id.text_pay_price, PriceUtil.changTVsize(DoubleUtil.Double2Decimal(bean.getData().getTotal_price())));
            }
        }, false);
    }

}
