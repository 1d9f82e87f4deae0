/*
 * Shows one brand activity, identified by the integer activity_id extra, and lets the user sign up
 * for it. Every onResume requests the detail and fills the banner, price, countdown or deadline,
 * status button and HTML description. onScroll fades in a coloured header and title as the page
 * scrolls. The commit button opens a CommitActivityDialog whose name and phone come back through
 * onCommitClickListener. load_commit then posts the sign-up and either starts a WeChat payment
 * from the returned fields, or shows the message and reloads the detail when that message contains
 * 成功.
 */
package com.mall.ai.BrandActivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SnackbarUtils;
import com.bumptech.glide.Glide;
import com.mall.ai.R;
import com.mall.ai.Web.utils.X5WebView;
import com.mall.base.App;
import com.mall.base.BaseActivity;
import com.mall.model.BrandActivityDetailEntity;
import com.mall.model.WxPayEntity;
import com.mall.nohttp.CustomHttpListener;
import com.mall.nohttp.HttpIp;
import com.mall.utils.DoubleUtil;
import com.mall.utils.ObservableScrollView;
import com.mall.utils.PriceUtil;
import com.mall.utils.RequestUtils;
import com.mall.utils.StatusNavUtils;
import com.mall.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yolanda.nohttp.NoHttp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BrandActivityDetailActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener, CommitActivityDialog.OnCommitListener {

    private int width = ScreenUtils.getScreenWidth();
    /**
     * Latest vertical scroll offset in pixels, updated by onScroll.
     */
    private int scrollY = 0;
    private int activity_id;
    FrameLayout fm_head;
    FrameLayout frameLayout_bar;
    ObservableScrollView scrollView;
    TextView tv_back;
    TextView tv_page_title;
    ImageView iv_show;
    TextView tv_price;
    CountdownView countdownView;
    X5WebView webView;
    Button but_commit;
    /**
     * Created on the first commit tap and reused afterwards. It keeps its listener, and
     * load_commit dismisses it after a successful submission.
     */
    private CommitActivityDialog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_detail);
        ButterKnife.bind(this);
        //沉浸式头部
        StatusNavUtils.setStatusBarColor(this, 0);
        BarUtils.addMarginTopEqualStatusBarHeight(frameLayout_bar);
        setIconText(tv_back);
        // The header and title start fully transparent and the back button background fully
        // opaque. onScroll changes all three as the page moves.
        tv_page_title.setAlpha(0);
        tv_back.getBackground().setAlpha(255);
        fm_head.setBackgroundColor(Color.argb(0, 132, 120, 181));
        // The button stays unclickable until load_detail reports status 0.
        but_commit.setClickable(false);
        scrollView.setOnScrollListener(this::onScroll);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Without extras there is no activity id, so the screen shows a toast and goes back
        // instead of loading.
        if (extras == null) {
            ToastUtil.showToast("打开失败！");
            onBackPressed();
            return;
        }
        activity_id = extras.getInt("activity_id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the status and the countdown whenever the screen
        // comes back to the front.
        load_detail(activity_id);
    }

    private void load_detail(int activity_id) {
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/activity/detail", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();//集合
        map.put("activity_id", activity_id);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<BrandActivityDetailEntity>(this, true, BrandActivityDetailEntity.class) {
            @Override
            public void doWork(BrandActivityDetailEntity entity, String Json) {
                // The banner is sized to a 3:2 ratio of screen width. On a 1080 px wide screen,
                // both the image view and the Glide request are 1080 by 720.
                setWidth_Height(R.id.image_show, width, (int) (width / 1.5));
                Glide.with(BrandActivityDetailActivity.this).load(entity.getData().getActivity_img())
                        .override(width, (int) (width / 1.5)).into(iv_show);
                Double price = entity.getData().getActivity_price();
                // price is a boxed Double, so the comparison unboxes it. A price of 0 shows the
                // free sign-up label.
                if (price == 0) {
                    tv_price.setText("免费报名");
                } else {
                    tv_price.setText(PriceUtil.changTVsize(DoubleUtil.Double2Decimal(price)));
                }
                setText(R.id.text_title, entity.getData().getActivity_title());
                setText(R.id.activity_time, entity.getData().getDeadline_time());
                countdownView.start(entity.getData().getSurplus_time());
                // Exactly one of the two is visible: the countdown while surplus time remains, and
                // the fixed deadline once it reaches 0 or less.
                setVisibility(R.id.activity_time, entity.getData().getSurplus_time() <= 0);
                setVisibility(countdownView, entity.getData().getSurplus_time() > 0);
                String status_name = entity.getData().getStatus_name();
                but_commit.setText(status_name);
                Integer status = entity.getData().getStatus();
                // Only status 0 is tappable. Statuses 0 to 3 get the active background, and any
                // other status gets the inactive one. Status 2, for example, looks active but
                // ignores taps.
                but_commit.setClickable(status == 0);
                boolean isClick = status == 0 || status == 1 || status == 2 || status == 3;
                but_commit.setBackgroundResource(isClick ? R.drawable.shape_button_pay_image : R.drawable.shape_button_pay_image_n);
                //web
                webView.loadDataWithBaseURL(null, getHtmlData(entity.getData().getActivity_detail()), "text/html", "utf-8", null);
            }

            @Override
            public void onFinally(JSONObject jsonObject, String Json, boolean isBoolean) {
                super.onFinally(jsonObject, Json, isBoolean);
                // Any Json value other than the string "0" makes the screen go back.
                if (!Json.equals("0")) {
                    onBackPressed();
                }
            }
        }, false);
    }

    /**
     * Wraps the server's HTML fragment in a page whose style caps images at the view width and
     * keeps their aspect ratio.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><style>img{max-width: 100%; width:auto; height: auto;}</style></head>";
        return head + "<body>" + bodyHTML + "</body></html>";
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.text_back:
                onBackPressed();
                break;
            case R.id.button_commit:
                //活动报名，需要提交姓名和电话
                if (dialog == null) {
                    dialog = new CommitActivityDialog();
                    dialog.setOnCommitListener(this::onCommitClickListener);
                }
                dialog.show(getFragmentManager(), "activity");//弹窗
                break;
        }
    }

    @Override
    public void onScroll(int l, int t, boolean inMove) {
        scrollY = t;
        // Across the first 500 px the header fades in linearly. At scrollY 250, alpha is 0.5 and
        // ali is 127, so the back background alpha is 128 and the header colour alpha is 127.
        if (scrollY <= 500) {
            float alpha = (float) scrollY / 500;
            tv_page_title.setAlpha(alpha);
            Drawable drawable = tv_back.getBackground();
            int ali = (int) (alpha * 255);
            drawable.setAlpha(255 - ali);
            fm_head.setBackgroundColor(Color.argb(ali, 132, 120, 181));
        } else {
            // Past 500 px the back background is fully hidden and the header switches to the
            // zhutise colour resource instead of the computed argb colour.
            tv_back.getBackground().setAlpha(0);
            fm_head.setBackgroundColor(getResources().getColor(R.color.zhutise));
        }
    }

    @Override
    public void onCommitClickListener(String name, String phone) {
        load_commit(name, phone);
    }

    private void load_commit(String name, String phone) {
        //微信支付
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);// 将该app注册到微信
        // The API object is registered before the request so the callback can send the PayReq
        // through it.
        api.registerApp("YOUR_WECHAT_APP_ID");
        mRequest = NoHttp.createStringRequest("https://mall-api.example/app_ai/activity/commit", HttpIp.POST);
        Map<String, Object> map = new HashMap<>();//集合
        map.put("activity_id", activity_id);
        map.put("user_name", name);
        map.put("user_phone", phone);
        mRequest.setDefineRequestBodyForJson(RequestUtils.RequestParam(map));
        getRequest(new CustomHttpListener<WxPayEntity>(this, true, WxPayEntity.class) {
            @Override
            public void doWork(WxPayEntity entity, String Json) {//报名提交成功
                if (dialog != null) {
                    dialog.dismiss();
                }
                // pay_type is set on every successful commit, whether or not payment follows.
                App.pay_type = 4;
                showToast(entity.getMsg());
                // A non-null data object carries the payment fields, and each is copied unchanged
                // into the PayReq.
                if (entity.getData() != null) {//需要支付
                    PayReq request = new PayReq();
                    request.appId = entity.getData().getAppId();
                    request.partnerId = entity.getData().getPartnerId();
                    request.prepayId = entity.getData().getPrepayId();
                    request.packageValue = entity.getData().getPackageValue();
                    request.nonceStr = entity.getData().getNonceStr();
                    request.timeStamp = entity.getData().getTimeStamp();
                    request.sign = entity.getData().getSign();
                    api.sendReq(request);
                } else {//无需支付
                    SnackbarUtils.with(but_commit).setMessage(entity.getMsg()).showSuccess(true);
                    // The detail is reloaded only when the message contains 成功, so the button and
                    // status reflect the completed sign-up.
                    if (entity.getMsg().contains("成功")) {
                        load_detail(activity_id);
                    }
                }
            }
        }, true);
    }
}
